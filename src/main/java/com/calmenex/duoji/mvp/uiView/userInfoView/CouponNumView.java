/*
 * Extends BaseView with one callback pair for the coupon-number request: a JSONObject on success,
 * otherwise a message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface CouponNumView extends BaseView {
    void getCouponNumOnSueecss(JSONObject data);
    void getCouponNumOnFail(String msg);
}
