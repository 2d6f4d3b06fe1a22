/*
 * Extends BaseView with the callback pair reporting the result of the setExitApp request.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface EixtAppView extends BaseView {
    void setExitAppOnSuccess(JSONObject data);
    void setExitAppOnFail(String msg);
}
