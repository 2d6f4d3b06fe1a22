/*
 * Runs password login and third-party login for a LoginView. Both methods post a Runnable to one
 * Handler created with the controller, build the request with a static LoginModelImpl helper and
 * call the matching model method with a callback. Each success parses the reply into a JSONObject
 * and hands it on whole. Each failure passes only the exception message, which can be null.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.LoginModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.LoginModelImpl;
import com.calmenex.duoji.uiView.userInfoView.LoginView;
import com.calmenex.duoji.utils.CommonStringCallBack;

/**
 * 登录页的Controller
 */

public class LoginController {

    private LoginModel loginModel;
    private LoginView loginView;
    private Handler handler;

    public LoginController(LoginView loginView) {
        this.loginModel = new LoginModelImpl();
        this.loginView = loginView;
        // Posting to this Handler moves each model call onto the Looper of the thread that built
        // the controller. Calls posted one after another run in that same order.
        handler = new Handler();
    }

    /**
     * 一般登錄的 Controller 方法;
     *
     * @param phone    手機號
     * @param password 密碼
     */
    public void submitLogin(final String phone, final String password) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loginModel.submitLogin(LoginModelImpl.loginRequest(phone, password), new CommonStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        loginView.loginOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        loginView.loginOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 第三方登錄的controller 方法;
     *
     * @param type        登錄類型
     * @param accessToken 獲取的accesstoken
     * @param openId      openid
     * @param unionId     unionid
     */
    public void thridLogin(final String type, final String accessToken, final String openId, final String unionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // All four values are passed unchanged to LoginModelImpl.thirdLoginRequest.
                // Success goes to thridLoginOnSuccess rather than loginOnSuccess, so the view can
                // tell the two login flows apart.
                loginModel.thirdLogin(LoginModelImpl.thirdLoginRequest(type, accessToken, openId, unionId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        loginView.thridLoginOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        loginView.thridLoginOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
