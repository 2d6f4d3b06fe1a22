/*
 * Receives the isDesigner check result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface IsDesignerView {

    void isDesignerOnSuccess(JSONObject json);

    void isDesignerOnFail(String msg);

}
