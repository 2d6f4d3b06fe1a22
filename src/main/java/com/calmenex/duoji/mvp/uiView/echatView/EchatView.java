/*
 * Declares Echat result callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.echatView;

import com.alibaba.fastjson.JSONObject;

public interface EchatView {

    void getEchatOnSuccess(JSONObject data);
    void getEchatOnFail(String msg);

}
