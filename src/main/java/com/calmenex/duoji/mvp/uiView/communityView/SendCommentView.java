/*
 * Receives the send-comment result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface SendCommentView {

    void sendCommentOnSuccess(JSONObject jb);

    void sendCommentOnFail(String msg);
}
