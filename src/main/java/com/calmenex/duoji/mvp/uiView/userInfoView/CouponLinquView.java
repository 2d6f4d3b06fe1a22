/*
 * Receives the getCouponLinqu result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface CouponLinquView {
    void getCouponLinquOnSuccess(JSONObject data);
    void getCouponLinquOnFail(String msg);

}
