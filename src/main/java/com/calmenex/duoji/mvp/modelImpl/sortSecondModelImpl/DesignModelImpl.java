/*
 * Covers two requests for design entries: designRequest builds a list request with no body, and
 * praiseRequest packs a design id and an opt value into a JSON "data" field. Both instance methods
 * forward the given parameters and callback to NetUtil.get unchanged, so the caller must pick the
 * builder that matches the method it calls.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.sortSecondModel.DesignModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 设计App
 */

public class DesignModelImpl implements DesignModel {
    @Override
    public void getDesign(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    @Override
    public void praise(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    //设计app
    public static RequestParams designRequest() {
        return new RequestParams("https://app.shop.example//design/designs");
    }

    //设计app点赞
    public static RequestParams praiseRequest(int designId, int opt) {
        RequestParams params = new RequestParams("https://app.shop.example//design/disucss");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("designId", designId);
        jsonObject.put("opt", opt);
        // For example, designId 12 with opt 1 gives data {"designId":12,"opt":1}, though the key
        // order in the string is not fixed.
        params.addBodyParameter("data", JSON.toJSONString(jsonObject));
        return params;
    }
}
