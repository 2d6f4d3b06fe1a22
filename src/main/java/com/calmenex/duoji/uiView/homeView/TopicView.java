/*
 * Callback pair: success gets a fastjson JSONObject, and failure gets an error string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface TopicView {
    void  getTopicOnSuccess(JSONObject jsonObject);
    void  getTopicOnFail(String error);
}
