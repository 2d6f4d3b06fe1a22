/*
 * Callback pairs for fetching the message list and deleting messages. Successes carry JSONObjects.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface MessageView {
    void getMessageListOnSuccess(JSONObject data);
    void getMessageListOnFail(String msg);
    void getDeleteMessageOnSuccess(JSONObject data);
    void getDeleteMessageOnFail(String msg);
}
