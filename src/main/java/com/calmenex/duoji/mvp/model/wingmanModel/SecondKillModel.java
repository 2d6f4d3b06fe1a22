package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.entity.SecondKillTimeEntity;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

/**
 * loadTimes fetches the time slots; loadSecondKillList takes one slot entity plus a position.
 */
public interface SecondKillModel {
    /**
     * 获取秒杀时间
     */
    void loadTimes(CommonStringCallBack callBack);

    /**
     * 获取秒杀列表
     *
     * @param times
     * @param position
     * @param callBack
     */
    void loadSecondKillList(SecondKillTimeEntity times, int position, CommonStringCallBack callBack);
}
