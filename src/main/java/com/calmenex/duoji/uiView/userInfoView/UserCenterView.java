/*
 * Success arrives at getUserCenterOnSueecss as a JSONObject, and failure arrives as a message
 * string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface UserCenterView {
    void getUserCenterOnSueecss(JSONObject object);

    void getUserCenterOnFail(String msg);

}
