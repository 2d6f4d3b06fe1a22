/*
 * Requests an SMS code for a phone and passes the parsed reply or the error text to the
 * SmsCodeView given at construction.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.SmsCodeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SmsCodeController {
    /**
     * These public constants can be reached as SmsCodeController.SMS_REG and
     * SmsCodeController.SMS_RESET_PASSWORD without an instance.
     */
    public static final String SMS_REG = "REG_SMS_TIME";
    public static final String SMS_RESET_PASSWORD = "RSET_SMS_PASSWORD_TIME";

    private SmsCodeView smsCodeView;
    private SmsModel smsModel = new SmsModelImpl();

    public SmsCodeController(SmsCodeView smsCodeView) {
        this.smsCodeView = smsCodeView;
    }

    /**
     * type goes to the model's sendSms unchanged, as in the other SMS controllers.
     */
    public void getSmsCode(String phone, int type){
        smsModel.sendSms(phone, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                JSON.parseObject(result);
                smsCodeView.getSmsCodeOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                smsCodeView.getSmsCodeOnFail(error);
            }
        });
    }
}
