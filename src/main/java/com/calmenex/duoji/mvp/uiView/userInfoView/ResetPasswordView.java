/*
 * Receives the password-reset result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ResetPasswordView {
    void resetPasswordOnSuccess(JSONObject data);
    void resetPasswordOnFail(String msg);
}
