/*
 * Fetches the count of new coupons with one GET that carries the headers from getHeadToken() in
 * ModelParams.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponNumModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 优惠券数量
 */
public class CouponNumModelImpl extends ModelParams implements CouponNumModel {

    @Override
    public void getCouponNum(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.shop.example/order/coupon/newcount",null,getHeadToken() ,iHttpCallBack);
    }
}
