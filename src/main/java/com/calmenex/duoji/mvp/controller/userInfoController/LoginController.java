/*
 * Handles sign-in and the user data around it, using LoginModelImpl for password, SMS-code and
 * third-party logins and for profile info, and SmsModelImpl for phone checks and code requests.
 * The three login methods share one pattern: Json.fromJsonToObj decodes the body into a
 * ResponseBaseBean, and only a result field equal to "ok" counts as success, with its object cast
 * to LoginResponse. Any other result sends the bean's error message to the failure callback.
 * Transport failures reach that same failure callback as raw text, and every view call is guarded
 * by isViewAttached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.entity.ResponseBaseBean;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.LoginModel;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.LoginModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.LoginView;
import com.calmenex.duoji.utils.Json;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class LoginController extends BasePresenter<LoginView> {

    private LoginModel loginModel = new LoginModelImpl();

    private SmsModel smsModel = new SmsModelImpl();

    public void submitLogin(String userName, String pwd) {
        loginModel.submitLogin(userName, pwd, new IHttpCallBack() {
            @Override
            public void successBack(String result) {

                // Decoding happens before the attachment check, so it runs even when the result
                // will then be dropped.
                ResponseBaseBean responseBaseBean = Json.fromJsonToObj(LoginResponse.class, result);

                if (isViewAttached()) {
                    // The match is exact and case-sensitive, so a result of "OK" is handled as a
                    // failure.
                    if (responseBaseBean.getResult().equals("ok")) {
                        getView().loginOnSuccess((LoginResponse) responseBaseBean.getObject());
                    } else {
                        getView().loginOnFail(responseBaseBean.getErrorMsg());
                    }
                }

            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().loginOnFail(result);
            }
        });
    }

    /**
     * Same handling as submitLogin. The invite code goes to the model together with the phone and
     * code.
     */
    public void phoneLogin(String phone, String code, String inviteCode) {
        loginModel.submitLoginForSms(phone, code, inviteCode, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                ResponseBaseBean responseBaseBean = Json.fromJsonToObj(LoginResponse.class, result);
                if (isViewAttached()) {
                    if (responseBaseBean.getResult().equals("ok")) {
                        getView().loginOnSuccess((LoginResponse) responseBaseBean.getObject());
                    } else {
                        getView().loginOnFail(responseBaseBean.getErrorMsg());
                    }
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().loginOnFail(result);
            }
        });
    }

    /**
     * Reports through thridLoginOnSuccess and thridLoginOnFail instead of the password-login
     * callbacks, so the view can tell a third-party sign-in apart. Type, accessToken, openId and
     * unionId go to the model unchanged.
     */
    public void thirdLogin(String type, String accessToken, String openId, String unionId) {

        loginModel.thirdLogin(type, accessToken, openId, unionId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                ResponseBaseBean responseBaseBean = Json.fromJsonToObj(LoginResponse.class, result);
                if (isViewAttached()) {
                    if (responseBaseBean.getResult().equals("ok")) {
                        getView().thridLoginOnSuccess((LoginResponse) responseBaseBean.getObject());
                    } else {
                        getView().thridLoginOnFail(responseBaseBean.getErrorMsg());
                    }
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().thridLoginOnFail(result);
            }
        });
    }

    /**
     * Unlike the login methods, this parses the body into a plain JSONObject and makes no "ok"
     * check. A phone-check failure is reported through loginOnFail, the same callback as a failed
     * login.
     */
    public void validPhone(String numeber) {
        smsModel.validatePhone(numeber, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    JSONObject obj = JSON.parseObject(result);
                    getView().validataPhoneOnSuccess(obj);

                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().loginOnFail(result);
            }
        });
    }

    /**
     * Sends no arguments. The parsed body goes to getUserCenterBaseInfoOnSuccess, and failures go
     * to their own callback, separate from the login failure path.
     */
    public void getUserInfo() {
        loginModel.getPersonInfo(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    getView().getUserCenterBaseInfoOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().getUserCenterBaseInfoOnFail(result);
            }
        });
    }

    public void getCode(String phone) {
        // Sends a code with a fixed type of 2 instead of taking the type as a parameter the way
        // ForgotControllor.sendSms does. The success body is discarded, so the view only learns
        // that the request succeeded.
        smsModel.sendSms(phone, 2, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    getView().getCodeSuccess();
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()) {
                    getView().getCodeFail(result);
                }
            }
        });
    }

}
