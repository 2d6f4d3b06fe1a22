/*
 * Contract with getData and addValueParams, both taking caller-built xUtils RequestParams and a
 * CommonStringCallBack from the utils package.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface AddValueInvoiceModel {
    void getData(RequestParams params, CommonStringCallBack commonStringCallBack);
    void addValueParams(RequestParams params, CommonStringCallBack commonStringCallBack);
}
