/*
 * Declares one void call taking phone and code as two positional Strings, so swapping them still
 * compiles.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//更换手机号
public interface ChangePhoneModel {
    void setphone(String phone, String code,IHttpCallBack callBack);
}
