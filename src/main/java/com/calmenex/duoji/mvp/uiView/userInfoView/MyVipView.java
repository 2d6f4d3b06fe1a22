/*
 * Extends RecommendView, adding one callback pair for the MyVip request: a JSONObject or a
 * message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;

public interface MyVipView extends RecommendView {
    void getMyVipOnSueecss(JSONObject data);
    void getMyVipOnFail(String msg);
}
