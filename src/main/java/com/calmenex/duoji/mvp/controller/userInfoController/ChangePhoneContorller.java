/*
 * Presenter for changing the account's phone number. getSmsCode asks an SmsModel to send a
 * verification code, and submitLogin sends the new phone number with that code to a
 * ChangePhoneModel. submitLogin needs the code that getSmsCode requests, but this class does not
 * enforce that order. Both callbacks check isViewAttached(), parse success text with fastjson and
 * forward failure messages unchanged.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.ChangePhoneModel;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ChangePhoneModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ChangePhoneView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ChangePhoneContorller extends BasePresenter<ChangePhoneView> {

    private ChangePhoneModel changePhoneModel = new ChangePhoneModelImpl();
    private SmsModel smsModel = new SmsModelImpl();
    /**
     * 更换手机号
     * @param phone
     * @param code
     */
    public void submitLogin(String phone,String code){

        // Phone and code go to the model unvalidated. The whole parsed reply reaches
        // changePhoneSuccess, where the view reads its result.
        changePhoneModel.setphone(phone, code, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().changePhoneSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().changePhoneOnFail(msg);
                }
            }
        });
    }

    /**
     * 获取短信验证码
     * @param phone
     * @param type
     */
    public void getSmsCode(String phone ,int type) {
        // type is forwarded to the SMS model unchanged. This class gives it no meaning.
        smsModel.sendSms(phone,type, new IHttpCallBack() {

            @Override
            public void successBack(String results) {
                if(isViewAttached()){
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getSmsCodeOnSuccess(JSON.parseObject(results));
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if(isViewAttached()){
                    getView().getSmsCodeOnFail(msg);
                }
            }
        });
    }
}
