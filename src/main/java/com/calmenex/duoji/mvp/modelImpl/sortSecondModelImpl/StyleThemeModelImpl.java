/*
 * Fetches choice-dress subjects of one subjectType: styleThemeRequest puts the type into a JSON
 * "data" body field, and getStyleTheme forwards those parameters and the callback to NetUtil.get
 * unchanged.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.StyleThemeModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 风格主题
 */

public class StyleThemeModelImpl implements StyleThemeModel {
    @Override
    public void getStyleTheme(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }

    //风格主题类型请求
    public static RequestParams styleThemeRequest(int subjectType){
        RequestParams params = new RequestParams("https://app.shop.example//choiceDress/subjects");
        Map<String,Integer> map = new HashMap<>();
        map.put("subjectType",subjectType);
        // For example, subjectType 2 yields {"subjectType":2}; a zero or negative type is sent as
        // it is, since nothing here checks it.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }
}
