/*
 * Builds and sends the registration request: registerRequest assembles a JSON body and device
 * headers, and submitRegister forwards the params to NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.RegisterModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 注册Model层的实现类
 *
 */

public class RegisterModelImpl implements RegisterModel {
    @Override
    public void submitRegister(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams registerRequest(String userPhoneNum, String smsCode, String userPwd, String deviceId, String deviceName) {
        // Unlike the login builder, the device id and name come from the arguments rather than
        // Constants, so the caller must supply them. The body holds username, code and password,
        // e.g. {"username":"123","code":"9","password":"p"}.
        RequestParams params = new RequestParams("https://app.shop.example/user/reg");
        JSONObject data = new JSONObject();
        data.put("username", userPhoneNum);
        data.put("code", smsCode);
        data.put("password", userPwd);
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("deviceId", deviceId);
        params.addHeader("deviceType", "android");
        params.addHeader("deviceName", deviceName);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
}
