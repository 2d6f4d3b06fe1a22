/*
 * Extends BaseView with one callback pair for the all-messages request result.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface MessageAllView extends BaseView {
    void getMessageAllOnSuccess(JSONObject data);
    void getMessageAllOnFail(String msg);
}
