/*
 * Declares one void check on a phone String; SmsModel extends this interface.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//验证电话号码是否已经被使用
public interface ValidatePhoneModel {
    void validatePhone(String phone,IHttpCallBack callBack);
}
