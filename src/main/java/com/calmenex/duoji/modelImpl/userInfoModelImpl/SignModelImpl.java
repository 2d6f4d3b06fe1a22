/*
 * Reads sign-in status and performs a sign-in. requestGetSignInfo pairs with getSignInfo over
 * NetUtil.get, and requestDoSign pairs with doSign over NetUtil.post. Both builders attach
 * Constants.TOKEN_VALUE as the token header.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.SignModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SignModelImpl implements SignModel {
    @Override
    public void getSignInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void doSign(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestGetSignInfo() {
        RequestParams params = new RequestParams("https://app.shop.example/user/sign");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestDoSign() {
        // Uses the status path with a trailing slash and adds a JSON content type, but no body.
        // Otherwise it differs from the status request only in the method chosen by the instance
        // call.
        RequestParams params = new RequestParams("https://app.shop.example/user/sign/");
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
