/*
 * Receives the designer detail result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignerDetailView {

    void getDetailOnSuccess(JSONObject json);

    void getDetailOnFail(String msg);


}
