/*
 * One pair for the set-user-attention result, a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

/**
 * 作用： 社区看别人view
 */
public interface CommunityUserView {

    void setUserAttentionOnSuccess(JSONObject json);

    void setUserAttentionOnFail(String msg);
}
