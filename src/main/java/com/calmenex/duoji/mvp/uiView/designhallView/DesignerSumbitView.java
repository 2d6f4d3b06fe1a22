/*
 * Receives the setDesignerSumbit result as a JSONObject on success, a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignerSumbitView {

    void setDesignerSumbitOnSuccess(JSONObject json);

    void setDesignerSumbitOnFail(String msg);
}
