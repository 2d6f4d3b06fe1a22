/*
 * Extends MyCommunityView, and through it BaseView, adding like, collect and user-attention pairs
 * whose signatures match CommunityLikeView and CommunityUserView.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface UserCommunityView extends MyCommunityView{

    void setLikeOnSuccess(JSONObject json);

    void setLikeOnFail(String msg);

    void setCollectOnSuccess(JSONObject json);

    void setCollectOnFail(String msg);

    void setUserAttentionOnSuccess(JSONObject json);

    void setUserAttentionOnFail(String msg);

}
