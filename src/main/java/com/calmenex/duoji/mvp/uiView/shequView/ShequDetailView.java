/*
 * Receives the detail result as a JSONObject, or a failure message string.
 */
package com.calmenex.duoji.mvp.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequDetailView {
    void getDetailOnSuccess(JSONObject data);
    void getDetailOnFail(String msg);
}
