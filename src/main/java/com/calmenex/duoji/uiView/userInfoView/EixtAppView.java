/*
 * Passes a JSONObject to setExitAppOnSuccess, or a message string to setExitAppOnFail.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface EixtAppView {
    void setExitAppOnSuccess(JSONObject object);

    void setExitAppOnFail(String msg);

}
