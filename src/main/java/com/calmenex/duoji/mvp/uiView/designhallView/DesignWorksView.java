/*
 * Receives the getCesignWorks result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignWorksView {

    void getCesignWorksOnSuccess(JSONObject jb);

    void getCesignWorksOnFail(String msg);

}
