/*
 * Passes a JSONObject when registration succeeds, or a message string on failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface RegisterView {
    void registerOnSuccess(JSONObject object);

    void registerOnFail(String msg);
}
