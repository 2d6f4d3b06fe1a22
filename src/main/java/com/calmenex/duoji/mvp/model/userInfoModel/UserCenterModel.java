/*
 * Declares one request with no parameters except its callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//用户中心基本信息
public interface UserCenterModel  {
    void getUserCenter(IHttpCallBack callBack);
}
