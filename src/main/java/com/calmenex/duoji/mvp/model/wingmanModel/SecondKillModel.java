package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.entity.SecondKillTimeEntity;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

/**
 * loadTimes fetches the time slots; loadSecondKillList takes one slot entity plus a pageNum.
 */
public interface SecondKillModel {
    /**
     * 获取秒杀时间
     */
    void loadTimes(CommonStringCallBack callBack);

    /**
     * 获取秒杀列表
     *
     * @param beginTime
     * @param pageNum
     * @param callBack
     */
    void loadSecondKillList(SecondKillTimeEntity beginTime, int pageNum, CommonStringCallBack callBack);
}
