/*
 * Declares one void call whose parameters match RegisterModel.submitRegister: three Strings, an
 * int isReg and a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//重置密码
public interface ResetPasswordModel {
    void resetPassword(String phone, String code,String password,int isReg,IHttpCallBack callBack);
}
