/*
 * Has two callback pairs, one for listing and one for deleting. Fetching delivers a JSONObject,
 * while deletion success passes only a boolean flag.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface CouponView {
    void getCouponOnSuccess(JSONObject object);

    void getCouponOnFail(String msg);

    void deleteCouponOnSuccess(boolean isSuccess);

    void deleteCouponOnFail(String msg);

}
