/*
 * Extends BaseView with one callback pair for the activity request: a JSONObject or a message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface ActivityView extends BaseView {
    void getActivityOnSuccess(JSONObject data);
    void getActivityOnFail(String msg);
}
