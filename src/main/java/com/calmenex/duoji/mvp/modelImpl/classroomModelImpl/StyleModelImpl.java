/*
 * Builds the theme-filtered outfit list request and passes it with a callback to NetUtil.get,
 * which receives the server's reply as a string.
 */
package com.calmenex.duoji.mvp.modelImpl.classroomModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.classroomModel.StyleModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class StyleModelImpl implements StyleModel {
    @Override
    public void getStyle(RequestParams params, CommonStringCallBack callBack) {
        // Does no checking of its own: the URL and data field come entirely from the params, such
        // as those built by styleRequest.
        NetUtil.get(params,callBack);
    }


    /**
     * The type argument is sent as themeId inside the data JSON form field. For example, type 3
     * gives data={"themeId":3}.
     */
    public static RequestParams styleRequest(int type) {
        RequestParams params=new RequestParams("https://api.shop.example//outfit/list");
        Map<String,Integer> map=new HashMap<>();
        // The map holds this one key, so the serialized body has exactly one field.
        map.put("themeId",type);
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }


}
