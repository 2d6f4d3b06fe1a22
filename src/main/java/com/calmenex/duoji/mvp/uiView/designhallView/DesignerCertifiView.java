/*
 * Receives the setDesignerCertifi result as a JSONObject on success, a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

public interface DesignerCertifiView {

    void setDesignerCertifiOnSuccess(JSONObject json);

    void setDesignerCertifiOnFail(String msg);

}
