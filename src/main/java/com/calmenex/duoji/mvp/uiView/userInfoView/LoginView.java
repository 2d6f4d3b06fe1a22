/*
 * Extends ValidataPhoneView, adding callback pairs for the code, normal login, third-party login
 * and user-center base info. Both login paths deliver a LoginResponse and the base info a
 * JSONObject, while code success carries no data.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.LoginResponse;

public interface LoginView extends ValidataPhoneView {
    /**
     * 获取验证码
     */
    void getCodeSuccess();
    void getCodeFail(String message);
    /**
     * 登录
     */
    void loginOnFail(String msg);
    void loginOnSuccess(LoginResponse loginResponse);
    /**
     * 第三方登录
     */
    void thridLoginOnSuccess(LoginResponse loginResponse);
    void thridLoginOnFail(String msg);
    /**
     * 获取用户中心基础信息
     */
    void getUserCenterBaseInfoOnSuccess(JSONObject data);
    void getUserCenterBaseInfoOnFail(String msg);

}
