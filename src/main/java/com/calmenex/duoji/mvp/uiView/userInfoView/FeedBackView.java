/*
 * Extends BaseView with one callback pair reporting the outcome of setting feedback.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface FeedBackView extends BaseView {
    void setFeedBackOnSueecss(JSONObject data);
    void setFeedBackOnFail(String msg);
}
