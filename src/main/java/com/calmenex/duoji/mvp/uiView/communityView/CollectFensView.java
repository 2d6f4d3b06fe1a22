/*
 * Adds a user-attention result pair to the from-tagged list callbacks inherited from
 * AttentionFansView.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

/**
 * description：收藏的作者，粉丝view
 */
public interface CollectFensView extends AttentionFansView {

    void setUserAttentionOnSuccess(JSONObject json);

    void setUserAttentionOnFail(String msg);

}
