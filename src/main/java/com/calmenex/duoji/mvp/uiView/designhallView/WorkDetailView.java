/*
 * Receives the work detail result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface WorkDetailView {

    void getWorkDetailOnSuccess(JSONObject jb);

    void getWorkDetailOnFail(String msg);
}
