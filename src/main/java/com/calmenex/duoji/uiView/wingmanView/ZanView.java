/*
 * Callbacks for a zan action: a fastjson result on success, a message on failure.
 */
package com.calmenex.duoji.uiView.wingmanView;

import com.alibaba.fastjson.JSONObject;

public interface ZanView {

    void zanSuccess(JSONObject jsonObject);
    void zanOnFail(String Msg);
}
