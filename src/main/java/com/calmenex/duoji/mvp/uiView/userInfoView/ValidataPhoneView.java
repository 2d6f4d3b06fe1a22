/*
 * Extends BaseView with the phone-validation callback pair, a JSONObject or a message. LoginView
 * builds on this interface.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface ValidataPhoneView extends BaseView {
    void validataPhoneOnSuccess(JSONObject data);
    void validataPhoneOnFail(String msg);
}
