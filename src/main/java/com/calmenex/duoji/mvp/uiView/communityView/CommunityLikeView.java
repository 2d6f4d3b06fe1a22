/*
 * Result pairs for setLike and setCollect, each a JSONObject on success or a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface CommunityLikeView {

    void setLikeOnSuccess(JSONObject json);

    void setLikeOnFail(String msg);

    void setCollectOnSuccess(JSONObject json);

    void setCollectOnFail(String msg);
}
