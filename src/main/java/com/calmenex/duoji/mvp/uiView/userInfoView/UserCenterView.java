/*
 * Receives the user-center result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface UserCenterView {
    void getUserCenterOnSueecss(JSONObject data);
    void getUserCenterOnFail(String msg);
}
