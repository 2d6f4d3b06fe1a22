/*
 * Passes a JSONObject when the reset succeeds, or a message string on failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ResetPasswordView {
    void resetPasswordOnSuccess(JSONObject object);

    void resetPasswordOnFail(String msg);
}
