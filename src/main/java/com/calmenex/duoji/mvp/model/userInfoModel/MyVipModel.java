/*
 * Declares a single callback-only request with no other parameters.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//我的会员
public interface MyVipModel {
    void getMyVip(IHttpCallBack callBack);
}
