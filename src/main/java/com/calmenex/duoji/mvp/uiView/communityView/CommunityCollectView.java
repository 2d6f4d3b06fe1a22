/*
 * Adds to BaseView result pairs for the community list, setLike and setCollect, the last two with
 * the exact signatures of CommunityLikeView; failures pass a message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

/**
 * description：社区，点赞，与收藏，展示，view
 */
public interface CommunityCollectView extends BaseView {

    void getCommunityListOnSuccess(JSONObject json);

    void getCommunityListOnFail(String msg);

    void setLikeOnSuccess(JSONObject json);

    void setLikeOnFail(String msg);

    void setCollectOnSuccess(JSONObject json);

    void setCollectOnFail(String msg);
}
