/*
 * Supports the verification step of registration: sending an SMS code, checking a phone with a
 * code, and checking a phone number, all through one SmsModel. Each reply string reaches the view
 * unparsed, and only while a view is attached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.RegisterVerificationView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class RegisterVerificationController extends BasePresenter<RegisterVerificationView> {
    private SmsModel smsModel = new SmsModelImpl();

    /**
     * type goes to the model with the phone unchanged, the same way PhoneLoginController.sendSms
     * passes it.
     */
    public void sendSmsCode(String phone, int type){
        smsModel.sendSms(phone, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().sendSmsSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }

    /**
     * Makes the same model call as PhoneLoginController.mathPhoneAndSms, but the reply goes to
     * mathPhoneAndSmsSucess on this view.
     */
    public void mathPhoneAndSms(String phone, String sms, int type){
        smsModel.mathchPhoneAndSms(phone, sms, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().mathPhoneAndSmsSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }

    /**
     * Takes only the phone; the model's validatePhone gets no type.
     */
    public void validPhone(String phone){
        smsModel.validatePhone(phone, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().validPhoneSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }
}
