/*
 * Receives the coupon-select result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ConpouSellectView {
    void getCouponSellectOnSuccess(JSONObject data);
    void getCouponSellectOnFail(String msg);
}
