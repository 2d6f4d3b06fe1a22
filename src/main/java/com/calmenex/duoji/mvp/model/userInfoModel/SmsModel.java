/*
 * Extends ValidatePhoneModel, so implementations also provide validatePhone. It adds two calls
 * that each take a phone String and an int type, one of them with a code as well.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//短信相关接口
public interface SmsModel extends ValidatePhoneModel{
    void sendSms(String phone,int type, IHttpCallBack callBack);
    void mathchPhoneAndSms(String phone,String code,int type,  IHttpCallBack callBack);
}
