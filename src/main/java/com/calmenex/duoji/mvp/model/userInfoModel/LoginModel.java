/*
 * Extends PersonInfoModel, so any implementation must also provide that interface's four methods.
 * It adds password, SMS and third-party sign-in requests, all taking only Strings and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//登录
public interface LoginModel extends PersonInfoModel{
    //提交参数,返回个人信息
    void submitLogin(String phone, String password,IHttpCallBack callBack);
    //提交短信登录
    void submitLoginForSms(String phone, String smsCode, String inviteCode,IHttpCallBack callBack);

    void thirdLogin(String type, String accessToken, String openId,String unionId,IHttpCallBack callBack);
}
