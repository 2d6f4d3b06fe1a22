/*
 * Issues the login-related requests: a third-party login, a password login, an SMS-code login with
 * an optional invite code, and an SMS captcha request. Each method fills an ArrayMap and posts it
 * through the shared HttpHelper singleton. The three login calls attach the token-and-device
 * headers, while getCode posts without a header map. Results arrive only through the supplied
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.userInfoModel.LoginModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class LoginModelImpl extends PersonInfoModelImpl implements LoginModel {
    @Override
    public void thirdLogin(String type, String accessToken, String openId, String unionId, IHttpCallBack iHttpCallBack) {
            String thirdLoginUrl = "https://shop-server.example/bbs/app-wechat-login";
            ArrayMap<String, Object> paramsMap = new ArrayMap<>();
            paramsMap.put("accessToken",accessToken);
            paramsMap.put("openid",openId);
            if(!TextUtils.isEmpty(unionId)){
                paramsMap.put("unionid",unionId);
            }
            HttpHelper.getInstance().post(thirdLoginUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }
    @Override
    public void submitLogin(String phone, String password, IHttpCallBack iHttpCallBack) {
        String loginUrl = "https://shop-server.example/user/login";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // The phone value goes under the key username, the same key the register and reset calls
        // use.
        paramsMap.put("username",phone);
        paramsMap.put("password",password);
        HttpHelper.getInstance().post(loginUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }

    @Override
    public void submitLoginForSms(String phone, String smsCode, String inviteCode, IHttpCallBack iHttpCallBack) {
        String loginUrl = "https://shop-server.example/bbs/app-phone-login";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("phone",phone);
        paramsMap.put("code",smsCode);
        // A null or empty invite code leaves the key out instead of sending an empty value.
        if(!TextUtils.isEmpty(inviteCode)){
            paramsMap.put("inviteCode",inviteCode);
        }

        HttpHelper.getInstance().post(loginUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }

    public void getCode(String phone,IHttpCallBack iHttpCallBack) {
        String loginUrl = "https://shop-server.example/user/sms/captcha";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("phone",phone);
        // getCode always sends type 2, while SmsModelImpl.sendSms posts to the same URL with a
        // type chosen by the caller.
        paramsMap.put("type",2);
        HttpHelper.getInstance().post(loginUrl, paramsMap,iHttpCallBack);
    }

}
