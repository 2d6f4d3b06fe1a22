/*
 * Receives the token result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface TokenView {
    void getTokenOnSuccess(JSONObject data);
    void getTokenOnFail(String msg);
}
