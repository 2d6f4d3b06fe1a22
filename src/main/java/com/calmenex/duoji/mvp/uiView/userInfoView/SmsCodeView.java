/*
 * Extends BaseView with the SMS-code callback pair, which ChangePhoneView inherits.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface SmsCodeView extends BaseView {
    void getSmsCodeOnSuccess(JSONObject data);
    void getSmsCodeOnFail(String msg);
}
