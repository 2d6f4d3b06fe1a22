/*
 * Requests an SMS verification code: smsCodeRequest builds a JSON body with the phone and numeric
 * type, and getSmsCode forwards the params to NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.SmsCodeModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 获取手机验证码Model层的实现类
 *
 */

public class SmsCodeModelImpl implements SmsCodeModel {

    @Override
    public void getSmsCode(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    /**
     * 封装获取验证码请求的RequestParams参数
     *
     * @param userPhoneNum
     * @param type
     * @return
     */

    public static RequestParams smsCodeRequest(String userPhoneNum, int type) {
        RequestParams params = new RequestParams("https://app.shop.example/user/sms/captcha");
        // Logs the target URL through the project's Log helper before the body is built.
        Log.d("https://app.shop.example/user/sms/captcha");
        JSONObject data = new JSONObject();
        // The body is keyed phone and type, e.g. phone 123 and type 1 give
        // {"phone":"123","type":1}. No token header is sent.
        data.put("phone", userPhoneNum);
        data.put("type", type);
        params.addHeader("Content-Type", "application/json");
        params.setBodyContent(JSON.toJSONString(data));
        return params;
    }
}
