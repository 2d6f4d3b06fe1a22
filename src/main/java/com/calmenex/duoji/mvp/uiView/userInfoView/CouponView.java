/*
 * Extends BaseView with callbacks for listing coupons, delivered as a JSONObject, and for deleting
 * coupons. Delete success passes only a boolean.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface CouponView extends BaseView{
    void getCouponOnSuccess(JSONObject data);
    void getCouponOnFail(String msg);
    void deleteCouponOnSuccess(boolean data);
    void deleteCouponOnFail(String msg);
}
