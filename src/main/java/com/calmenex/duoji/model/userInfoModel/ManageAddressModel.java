/*
 * Contract pairing getAddress with deleteAddress, each taking caller-built xUtils RequestParams
 * and a CommonStringCallBack from utils.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface ManageAddressModel {
    void getAddress(RequestParams params, CommonStringCallBack commonStringCallBack);
    void deleteAddress(RequestParams params, CommonStringCallBack commonStringCallBack);

}
