/*
 * Declares dress class callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface DressClassView {

    void getDressClassOnSuccess(JSONObject data);

    void getDressClassOnFail(String msg);

}
