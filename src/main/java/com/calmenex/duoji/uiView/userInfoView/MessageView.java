/*
 * Has two callback pairs, one for fetching the message list and one for deleting messages. Each
 * success passes a raw JSONObject and each failure passes a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface MessageView {
    void getMessageListOnSuccess(JSONObject object);

    void getMessageListOnFail(String msg);

    void getDeleteMessageOnSuccess(JSONObject object);

    void getDeleteMessageOnFail(String msg);

}
