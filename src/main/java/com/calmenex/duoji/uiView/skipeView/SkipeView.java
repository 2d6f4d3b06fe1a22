/*
 * Passes a raw fastjson JSONObject on success, and a message string to getSkipeListOnfail.
 */
package com.calmenex.duoji.uiView.skipeView;

import com.alibaba.fastjson.JSONObject;

public interface SkipeView {
    void getSkipeListOnSuccess(JSONObject jsonObject);

    void getSkipeListOnfail(String msg);
}
