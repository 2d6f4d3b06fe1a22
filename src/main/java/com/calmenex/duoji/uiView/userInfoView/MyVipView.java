/*
 * Success arrives at getMyVipOnSueecss as a JSONObject, and failure arrives as a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface MyVipView {
    void getMyVipOnSueecss(JSONObject object);

    void getMyVipOnFail(String msg);

}
