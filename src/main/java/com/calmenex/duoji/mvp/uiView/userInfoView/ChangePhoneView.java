/*
 * Extends SmsCodeView, so implementers also receive SMS-code results alongside the change-phone
 * outcome.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ChangePhoneView extends SmsCodeView {
    void changePhoneSuccess(JSONObject data);
    void changePhoneOnFail(String msg);
}
