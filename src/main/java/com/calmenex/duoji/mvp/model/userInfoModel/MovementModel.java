/*
 * Declares one void request whose only argument is its callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//个人中心有多少条未读信息
public interface MovementModel {

    void getMovement(IHttpCallBack callBack);
}
