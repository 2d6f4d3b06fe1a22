/*
 * Groups the phone-binding calls: sending an SMS code, binding a phone with that code, validating
 * a phone and loading the user's info. bind and sendSms post to the same endpoint. Of the four
 * calls, only getPersonInfo sends the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 绑定手机号码
 */

public class BindPhoneModelImpl extends ModelParams implements SmsModel {


    /**
     * The body is empty, so no request is made and the callback is never invoked.
     */
    @Override
    public void mathchPhoneAndSms(String phone, String code, int type, IHttpCallBack iHttpCallBack) {
    }

    public void getPersonInfo(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.shop.example/user/info", null, getHeadToken(), iHttpCallBack);
    }

    /**
     * No token headers are sent. The user is identified only by the uid in the body, along with
     * phone, code and type.
     */
    public void bind(String phone, String code, String uid, int type, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("phone", phone);
        params.put("code", code);
        params.put("uid", uid);
        params.put("type", type);
        HttpHelper.getInstance().post("https://api.shop.example/bbs/app-phone-login", params, iHttpCallBack);
    }

    @Override
    public void sendSms(String phone, int type, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("phone", phone);
        // The URL matches bind, but this body lacks "code" and "uid". Those missing fields and the
        // caller's type are the only request differences between the two.
        params.put("type", type);
        //发送验证码
        HttpHelper.getInstance().post("https://api.shop.example/bbs/app-phone-login", params, iHttpCallBack);
    }

    @Override
    public void validatePhone(String phone, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("phone", phone);
        // type is fixed at 2 here, unlike sendSms, which takes it from the caller. This call also
        // posts to the captcha endpoint rather than the login one.
        params.put("type", 2);
        HttpHelper.getInstance().post("https://api.shop.example/user/sms/captcha", params, iHttpCallBack);
    }
}
