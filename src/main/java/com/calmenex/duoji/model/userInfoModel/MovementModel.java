/*
 * Single-method contract: getMovement takes caller-built xUtils RequestParams and a
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface MovementModel {
    void getMovement(RequestParams params, CommonStringCallBack commonStringCallBack);
}
