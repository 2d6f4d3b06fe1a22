/*
 * Declares one parameterless void request, so its result can only come through the callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//用户个人中心的基本信息
public interface UserCenterBaseInfoModel {
    void getUserCenterBaseInfo(IHttpCallBack callBack);
}
