package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//领取优惠券-单张
public interface CouponLinquModel {
    //领取优惠券
    void couponlingqu(int couponId,IHttpCallBack callBack);
}
