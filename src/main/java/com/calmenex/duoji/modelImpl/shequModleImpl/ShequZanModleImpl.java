/*
 * loginRequest builds a like or unlike request for a community id, and setZan posts it through
 * NetUtil.post, reporting the reply to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.shequModleImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.shequModel.ShequZanModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShequZanModleImpl implements ShequZanModel {
    @Override
    public void setZan(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams loginRequest(int id, boolean status) {
        RequestParams params = new RequestParams("https://app.shop.example/community/" + id + "/like");
        JSONObject param = new JSONObject();
        // The boolean is sent as likeCommunity in a JSON body, so true and false go to the same
        // endpoint and only the body differs.
        param.put("likeCommunity", status);
        params.setBodyContent(param.toJSONString());
        params.addHeader("Content-Type", "application/json");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
