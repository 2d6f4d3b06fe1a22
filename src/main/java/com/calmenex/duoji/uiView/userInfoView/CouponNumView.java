/*
 * Success arrives at getCouponNumOnSueecss as a JSONObject, and failure arrives as a message
 * string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface CouponNumView {
    void getCouponNumOnSueecss(JSONObject object);

    void getCouponNumOnFail(String msg);
}
