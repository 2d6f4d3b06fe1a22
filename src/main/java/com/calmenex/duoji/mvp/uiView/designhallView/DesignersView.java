/*
 * Receives the getCesigners result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignersView {

    void getCesignersOnSuccess(JSONObject jb);

    void getCesignersOnFail(String msg);
}
