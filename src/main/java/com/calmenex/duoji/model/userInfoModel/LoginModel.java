/*
 * Contract with submitLogin and thirdLogin, both taking caller-built xUtils RequestParams and a
 * CommonStringCallBack from utils.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface LoginModel {
    void submitLogin(RequestParams params, CommonStringCallBack commonStringCallBack);
    void thirdLogin(RequestParams params, CommonStringCallBack commonStringCallBack);
}
