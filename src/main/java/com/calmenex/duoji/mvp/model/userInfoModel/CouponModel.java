/*
 * Declares a paged fetch filtered by an int type and a String status, plus a batch delete taking a
 * List<Integer> of couponIds; both are void with callbacks.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * status:类型 0已过期，1可使用 2已使用
 * page:页码
 */
public interface CouponModel {
    void getCoupon(int type, String status, int page,IHttpCallBack callBack);
    void deleteCoupon(List<Integer>couponIds, IHttpCallBack callBack);
}
