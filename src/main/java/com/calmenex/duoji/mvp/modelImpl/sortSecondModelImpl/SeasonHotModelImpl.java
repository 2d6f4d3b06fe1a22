/*
 * Fetches season-hot entries of one type: seasonHostRequest serializes seasonHotType into the
 * "data" body field, and getSeasonHot forwards those parameters and the callback to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.SeasonHotModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 当季热推
 */

public class SeasonHotModelImpl implements SeasonHotModel {
    @Override
    public void getSeasonHot(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //类型请求
    public static RequestParams seasonHostRequest(int seasonHotType){
        RequestParams parms = new RequestParams("https://app.shop.example//seasonHot/seasonHots");
        Map<String,Integer> map = new HashMap<>();
        map.put("seasonHotType",seasonHotType);
        // For example, type 1 gives data {"seasonHotType":1}; each call builds a fresh map and a
        // fresh RequestParams, so earlier results are untouched.
        parms.addBodyParameter("data",JSON.toJSONString(map));
        return parms;
    }
}
