/*
 * Declares one parameterless void request that takes only a callback.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//个人中心优惠券余额查询
public interface CouponNumModel  {
    void getCouponNum(IHttpCallBack callBack);
}
