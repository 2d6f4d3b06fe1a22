/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error message.
 */
package com.calmenex.duoji.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequZanView {
    void setZanOnSuccess(JSONObject jsonObject);
    void setZanOnFail(String error);
}
