/*
 * Loads time slots and, for one slot, a page of its products. times builds a request with no
 * parameters, and list builds a paged request from the begin and end dates of a
 * SecondKillTimeEntity. Both are sent as GET through NetUtil, so the caller supplies a slot entity
 * for every list call.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.SecondKillTimeEntity;
import com.calmenex.duoji.mvp.model.wingmanModel.SecondKillModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SecondKillModelImpl implements SecondKillModel {
    @Override
    public void loadTimes(CommonStringCallBack callBack) {
        NetUtil.get(times(),callBack);
    }

    @Override
    public void loadSecondKillList(SecondKillTimeEntity beginTime, int pageNum, CommonStringCallBack callBack) {
        NetUtil.get(list(beginTime,pageNum),callBack);
    }

    /**
     * 获取秒杀时间列表
     */
    public static RequestParams times(){
        return new RequestParams("https://api.shop.example//seckill/times");
    }

    /**
     * 获取秒杀时间指定开始和结束时间段内的产品
     * @param time 秒杀时间段
     * @param pageNum 页码
     */
    public static RequestParams list(SecondKillTimeEntity time, int pageNum){
        RequestParams params = new RequestParams("https://api.shop.example//seckill/list");
        JSONObject object = new JSONObject();
        // time must be non-null, or a NullPointerException is thrown here; both dates are copied
        // as the entity's getters return them.
        object.put("beginDate",time.getBiginDate());
        object.put("endDate",time.getEndDate());
        // The page size is fixed at 10 for every call, so pageNum alone selects which page comes
        // back.
        object.put("size",10);
        object.put("page",pageNum);
        params.addBodyParameter("data",JSON.toJSONString(object));
        return params;
    }
}
