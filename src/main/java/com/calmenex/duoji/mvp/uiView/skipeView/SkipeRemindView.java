/*
 * Callback pairs for three remind operations: listing, setting and cancelling. Each reports a
 * JSONObject on success or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.skipeView;

import com.alibaba.fastjson.JSONObject;

public interface SkipeRemindView {
    void getSkipeRemindListOnfail(String msg);
    void getSkipeListRemindOnSuccess(JSONObject data);
    void setSkipeRemindOnSuccess(JSONObject data);
    void setSkipeRemindOnFail(String msg);
    void cancelSkipeRemindOnSuccess(JSONObject data);
    void cancelSkipeRemindOnFail(String msg);
}
