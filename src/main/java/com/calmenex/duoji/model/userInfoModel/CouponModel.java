/*
 * Contract pairing getCoupon with deleteCoupon, each taking caller-built xUtils RequestParams and
 * a CommonStringCallBack from utils.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface CouponModel {
    void getCoupon(RequestParams params, CommonStringCallBack commonStringCallBack);
    void deleteCoupon(RequestParams params, CommonStringCallBack commonStringCallBack);
}
