/*
 * Declares two parameterless void requests, each taking only a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//发送签到的接口
public interface SignModel {
    void doSign(IHttpCallBack callBack);
    void getSignInfo(IHttpCallBack callBack);
}
