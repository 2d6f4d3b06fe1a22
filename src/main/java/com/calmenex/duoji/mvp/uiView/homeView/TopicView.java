/*
 * Declares topic callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface TopicView {

    void getTopicOnSuccess(JSONObject data);

    void getTopicOnFail(String msg);
}
