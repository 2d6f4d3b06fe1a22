/*
 * Contract pairing bindAccount and getCode, each given caller-built xUtils RequestParams and a
 * CommonStringCallBack from the utils package.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface AccountBindModel {
    void bindAccount(RequestParams params, CommonStringCallBack commonStringCallBack);
    void getCode(RequestParams params, CommonStringCallBack commonStringCallBack);
}
