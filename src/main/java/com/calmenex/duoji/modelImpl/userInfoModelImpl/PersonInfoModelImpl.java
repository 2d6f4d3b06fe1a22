/*
 * Reads and updates the user's profile and checks a password. Three static builders create params,
 * and the matching instance methods send them: getPersonInfo uses NetUtil.get, while setPersonInfo
 * and validatePass use NetUtil.post. Reading and updating share one path, so the method chosen by
 * the instance call is what separates them.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 个人信息Model层的实现类
 *
 */

public class PersonInfoModelImpl implements PersonInfoModel {
    @Override
    public void getPersonInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void setPersonInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void validatePass(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestGetPersonInfo(String token) {
        // Takes the token as an argument instead of reading Constants.TOKEN_VALUE, so the caller
        // decides which token is sent.
        RequestParams params = new RequestParams("https://app.shop.example/user/info");
        params.addHeader("token", token);
        return params;
    }

    public static RequestParams requestSetPersonInfo(int type, String value) {
        RequestParams params = new RequestParams("https://app.shop.example/user/info");
        // The body pairs a numeric field selector with its new value, e.g. type 2 and value abc
        // give {"type":2,"value":"abc"}.
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("value", value);
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestValidatePass(String vaultPass) {
        RequestParams params = new RequestParams("https://app.shop.example/user/exchangePhone?validatePass");
        // The password goes in the body under the key password, beside the stored token header.
        JSONObject data = new JSONObject();
        data.put("password", vaultPass);
        params.setBodyContent(JSON.toJSONString(data));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
