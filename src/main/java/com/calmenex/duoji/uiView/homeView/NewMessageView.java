/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface NewMessageView {
    void  getNewMessageOnSuccess(JSONObject jsonObject);
    void  getNewMessageOnFail(String error);
}
