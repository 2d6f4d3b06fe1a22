/*
 * Sends SMS captcha codes and checks a code against a phone number, both as posts without header
 * maps. It extends ValidatePhoneModelImpl, so one instance also offers validatePhone.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SmsModelImpl extends ValidatePhoneModelImpl implements SmsModel {
    @Override
    public void sendSms(String phone, int type, IHttpCallBack iHttpCallBack) {
        String smsUrl = "https://shop-server.example/user/sms/captcha";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("phone",phone);
        // The caller chooses type here, whereas LoginModelImpl.getCode fixes it at 2 for the same
        // endpoint.
        paramsMap.put("type",type);
        HttpHelper.getInstance().post(smsUrl, paramsMap,iHttpCallBack);
    }
    @Override
    public void mathchPhoneAndSms(String phone, String code, int type, IHttpCallBack iHttpCallBack) {
        String checkCodeUrl ="https://shop-server.example/user/check/captcha";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("phone",phone);
        // Phone, type and code are put in as given; nothing is checked locally before the post.
        paramsMap.put("type",type);
        paramsMap.put("code",code);
        HttpHelper.getInstance().post(checkCodeUrl, paramsMap,iHttpCallBack);
    }
}
