/*
 * Reports the setZan outcome: a JSONObject on success, a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequZanView {
    void setZanOnSuccess(JSONObject data);
    void setZanOnFail(String msg);
}
