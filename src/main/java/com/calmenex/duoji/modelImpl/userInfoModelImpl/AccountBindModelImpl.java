/*
 * Builds and sends the requests used to bind a third-party login to an account. The static
 * factories assemble RequestParams, and callers hand them to getCode or bindAccount, which only
 * pick GET or POST through NetUtil. accountBindRequest and fastCreateRequest produce the same JSON
 * body and device headers and differ only in the path segment before type. No factory here adds a
 * token header; the device id and name are read from Constants when the request is built.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;
import com.calmenex.duoji.utils.SerializableHashMap;

import org.xutils.http.RequestParams;

public class AccountBindModelImpl implements AccountBindModel {

    @Override
    public void getCode(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void bindAccount(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * type is appended to the path as given, so "wx" gives .../user/binding/wx. info must be
     * non-null because getMap is called on it, and its map is nested as the "info" object of the
     * body.
     */
    public static RequestParams accountBindRequest(String type, String accessToken, String openId, String unionId, SerializableHashMap info, String username, String password, String code) {
        RequestParams params = new RequestParams("https://api.shop.example/user/binding/" + type);
        JSONObject js = new JSONObject();
        js.put("accessToken", accessToken);
        js.put("openId", openId);
        js.put("info", info.getMap());
        js.put("username", username);
        js.put("password", password);
        js.put("code", code);
        // unionId is left out when it is null or empty. The other fields are put even when null,
        // and fastjson's default toJSONString drops null values from the output.
        if(!TextUtils.isEmpty(unionId))  js.put("unionId", unionId);
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("deviceId", Constants.deviceId);
        params.addHeader("deviceType", "android");
        params.addHeader("deviceName", Constants.deviceName);
        params.addHeader("Content-Type", "application/json");
        return params;
    }

    /**
     * Same body and headers as accountBindRequest, sent to the fastCreate path instead of the
     * binding path.
     */
    public static RequestParams fastCreateRequest(String type, String accessToken, String openId, String unionId, SerializableHashMap info, String username, String password, String code) {
        RequestParams params = new RequestParams("https://api.shop.example/user/fastCreate/" + type);
        JSONObject js = new JSONObject();
        js.put("accessToken", accessToken);
        js.put("openId", openId);
        js.put("info", info.getMap());
        js.put("username", username);
        js.put("password", password);
        js.put("code", code);
        if(!TextUtils.isEmpty(unionId))  js.put("unionId", unionId);
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("deviceId", Constants.deviceId);
        params.addHeader("deviceType", "android");
        params.addHeader("deviceName", Constants.deviceName);
        params.addHeader("Content-Type", "application/json");
        return params;
    }
    /**
     * type and openId are concatenated into the query string as given. The request carries no
     * headers and no body.
     */
    public static RequestParams getCode(String type, String openId) {
        RequestParams params = new RequestParams(
                "https://api.shop.example/commons/validate/bindThird?type=" + type + "&openId=" + openId);
        return params;
    }
}
