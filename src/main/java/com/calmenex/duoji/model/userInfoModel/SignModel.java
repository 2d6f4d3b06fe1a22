/*
 * Contract pairing getSignInfo with doSign, both taking caller-built xUtils RequestParams and a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface SignModel {
    void getSignInfo(RequestParams params, CommonStringCallBack commonStringCallBack);
    void doSign(RequestParams params, CommonStringCallBack commonStringCallBack);
}
