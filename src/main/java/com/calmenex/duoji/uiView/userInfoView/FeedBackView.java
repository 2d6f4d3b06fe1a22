/*
 * Success arrives at setFeedBackOnSueecss as a JSONObject, and failure arrives as a message
 * string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface FeedBackView {
    void setFeedBackOnSueecss(JSONObject object);

    void setFeedBackOnFail(String msg);
}
