/*
 * Drives SMS-based phone login: sending a code, matching a phone with a code, checking a phone
 * number, submitting the login and fetching user info. Each success callback passes the raw reply
 * string to the view without JSON parsing, so parsing is left to the view. The requests are
 * independent and the controller keeps no state between them, so any order the screen needs must
 * be kept by the view.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.LoginModel;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.LoginModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.PhoneLoginView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class PhoneLoginController extends BasePresenter<PhoneLoginView> {
    /**
     * Three of the five methods go through smsModel; the login and user-info requests go through
     * loginModel.
     */
    private SmsModel smsModel = new SmsModelImpl();
    private LoginModel loginModel = new LoginModelImpl();

    public void sendSms(String phone, int type){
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
     * phone, sms and type pass to the model's mathchPhoneAndSms unchanged, and the reply string
     * goes to the view's mathchSmsSucess.
     */
    public void mathPhoneAndSms(String phone, String sms, int type){
        smsModel.mathchPhoneAndSms(phone, sms, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().mathchSmsSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }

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

    /**
     * inviteCode travels in the same login request as phone and sms and is passed through as
     * given.
     */
    public void loginforSms(String phone, String sms, String inviteCode){
        loginModel.submitLoginForSms(phone, sms, inviteCode, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().loginForSmsSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }

    public void getUserInfo(){
        loginModel.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().getUserInfoSucess(result);
                }
            }

            @Override
            public void onErrorBack(String error) {

            }
        });
    }
}
