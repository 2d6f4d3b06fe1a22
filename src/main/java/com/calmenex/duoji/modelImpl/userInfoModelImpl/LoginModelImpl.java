/*
 * Builds and sends login requests. The static builders assemble xUtils RequestParams with a JSON
 * body and device headers. The caller then passes those params with a callback to submitLogin or
 * thirdLogin, which hand them to NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.LoginModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 登录Model的实现类
 *
 */

public class LoginModelImpl implements LoginModel {

    @Override
    public void submitLogin(RequestParams params, CommonStringCallBack callBack) {
        // Sends whatever params it is given, so the body and headers must already be set, normally
        // by loginRequest.
        NetUtil.post(params, callBack);
    }

    @Override
    public void thirdLogin(RequestParams params, CommonStringCallBack callBack) {
        // Forwards the same way as submitLogin and expects params built by thirdLoginRequest.
        NetUtil.post(params,callBack);
    }

    /**
     * 封装登录请求的RequestParams参数
     *
     * @param userPhoneNum
     * @param userPwd
     * @return
     */

    public static RequestParams loginRequest(String userPhoneNum, String userPwd) {
        // The body holds username and password, e.g. phone 123 and password p give
        // {"username":"123","password":"p"}. deviceId and deviceName are read from Constants when
        // this runs, so reassigning them later leaves already-built params unchanged.
        RequestParams params = new RequestParams("https://app.shop.example/user/login");
        JSONObject data = new JSONObject();
        data.put("username", userPhoneNum);
        data.put("password", userPwd);
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("deviceId", Constants.deviceId);
        params.addHeader("deviceType", "android");
        params.addHeader("deviceName", Constants.deviceName);
        params.addHeader("Content-Type", "application/json");
        return params;
    }

    public static RequestParams thirdLoginRequest(String type, String accessToken, String openId, String unionId) {
        // The type string is appended directly after the login- segment, so type T targets
        // login-T. accessToken and openId are always put, while unionId is added only when it is
        // neither null nor empty.
        RequestParams params = new RequestParams("https://app.shop.example/user/login-" + type);
        JSONObject data = new JSONObject();
        data.put("accessToken", accessToken);
        data.put("openId", openId);
        if (!TextUtils.isEmpty(unionId)){
            data.put("unionId", unionId);
        }
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("deviceId", Constants.deviceId);
        params.addHeader("deviceType", "android");
        params.addHeader("deviceName", Constants.deviceName);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
