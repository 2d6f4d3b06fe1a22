/*
 * Requests an SMS verification code for a phone number on behalf of an SmsCodeView. getSmsCode
 * posts onto the Handler bound to the constructing thread and builds the request with
 * SmsCodeModelImpl.smsCodeRequest. It hands the reply to the view as a JSONObject, or a failure as
 * its exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.SmsCodeModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.SmsCodeModelImpl;
import com.calmenex.duoji.uiView.userInfoView.SmsCodeView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class SmsCodeController {
    public static final String SMS_REG = "REG_SMS_TIME";//注册短信验证
    public static final String SMS_RESET_PASSWORD = "RSET_SMS_PASSWORD_TIME";//忘记密码短信验证
    private SmsCodeModel smsCodeModel;
    private SmsCodeView smsCodeView;
    private Handler handler;

    public SmsCodeController(SmsCodeView smsCodeView) {
        this.smsCodeModel = new SmsCodeModelImpl();
        this.smsCodeView = smsCodeView;
        handler = new Handler();
    }

    /**
     * typeCode is an int passed unchanged to the request factory; the String constants above are
     * not used by this method.
     */
    public void getSmsCode(final String phone, final int typeCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smsCodeModel.getSmsCode(SmsCodeModelImpl.smsCodeRequest(phone, typeCode), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSON.parseObject(result);
                        smsCodeView.getSmsCodeOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The message may be null and is forwarded as is.
                        smsCodeView.getSmsCodeOnFail(ex.getMessage());
                    }
                });
            }
        });

    }
}
