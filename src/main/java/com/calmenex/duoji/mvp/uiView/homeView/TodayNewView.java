/*
 * Declares type-list and type callback pairs, each passing JSON on success and a message string on
 * failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface TodayNewView {

    void getTypeListOnSuccess(JSONObject data);
    void getTypeListOnFail(String msg);

    void getTypeOnSuccess(JSONObject data);
    void getTypeOnFail(String msg);

}
