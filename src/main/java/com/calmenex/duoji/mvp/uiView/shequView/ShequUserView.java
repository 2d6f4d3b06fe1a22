/*
 * Receives the user result as a JSONObject, or a failure message string.
 */
package com.calmenex.duoji.mvp.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequUserView {
    void getUserOnSuccess(JSONObject data);
    void getUserOnFail(String msg);
}
