/*
 * Fetches style-choice entries of one type: styleExcellentRequest wraps styleChoiceType in a JSON
 * "data" body field, and getStyleExcellent forwards the given parameters and callback to
 * NetUtil.get, returning nothing itself.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleExcellentModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 风格精选
 */

public class StyleExcellentModelImpl implements StyleExcellentModel {
    @Override
    public void getStyleExcellent(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //风格精选类型请求
    public static RequestParams styleExcellentRequest(int styleChoiceType){
        RequestParams params = new RequestParams("https://app.shop.example//styleChoice/styles");
        Map<String,Integer> map = new HashMap<>();
        map.put("styleChoiceType",styleChoiceType);
        // For styleChoiceType 4 the field is {"styleChoiceType":4}; the value is a primitive, so
        // it is never null or omitted.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }

}
