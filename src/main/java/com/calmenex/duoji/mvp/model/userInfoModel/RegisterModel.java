/*
 * Declares one submit taking three Strings and an int isReg, the same parameter list as
 * ResetPasswordModel.resetPassword.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//注册的相关接口
public interface RegisterModel {
    void submitRegister(String phone, String code,String password,int isReg,IHttpCallBack callBack);
}
