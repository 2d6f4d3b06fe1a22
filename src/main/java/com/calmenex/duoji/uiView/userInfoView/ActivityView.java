/*
 * Passes a raw fastjson JSONObject on success, or a message string on failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ActivityView {

    void getActivityOnSuccess(JSONObject object);

    void getActivityOnFail(String msg);
}
