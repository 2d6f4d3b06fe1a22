/*
 * Passes a raw fastjson JSONObject on success, so the implementer parses it; failure passes a
 * message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface MessageCenterView {
    void getMessageOnSuccess(JSONObject object);

    void getMessageOnFail(String msg);

}
