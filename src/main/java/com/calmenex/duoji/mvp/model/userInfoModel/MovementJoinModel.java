/*
 * Single-method contract: getMovementJoin takes xUtils RequestParams and the utils.httpUtil
 * CommonStringCallBack, not the utils one.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface MovementJoinModel {
    void getMovementJoin(RequestParams params, CommonStringCallBack commonStringCallBack);
}
