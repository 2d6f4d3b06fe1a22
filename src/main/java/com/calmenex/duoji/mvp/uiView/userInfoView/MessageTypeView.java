/*
 * Receives a message list as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface MessageTypeView {
    void getMessageListOnSuccess(JSONObject data);
    void getMessageListOnFail(String msg);
}
