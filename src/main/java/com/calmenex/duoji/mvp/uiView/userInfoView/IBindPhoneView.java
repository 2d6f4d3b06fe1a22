/*
 * Extends BaseView with callback pairs for requesting a code, binding the phone and loading
 * user-center base info. Code success carries no data, and bind success delivers a parsed
 * LoginResponse.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.mvp.base.BaseView;

public interface IBindPhoneView extends BaseView {
    /**
     * 获取验证码
     */
    void getCodeSuccess();
    void getCodeFail(String message);

    void bindSuccess( LoginResponse response);
    void bindFail( String message);
    /**
     * 获取用户中心基础信息
     */
    void getUserCenterBaseInfoOnSuccess(JSONObject data);
    void getUserCenterBaseInfoOnFail(String msg);
}
