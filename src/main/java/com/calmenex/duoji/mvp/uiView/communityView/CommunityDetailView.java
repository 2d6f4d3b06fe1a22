/*
 * Callbacks for a community detail: loading and deleting it, setting attention, and loading a
 * community list whose pair matches CommunityListView; success passes a JSONObject, failure a
 * String message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface CommunityDetailView {

    void getCommunityDetailOnSuccess(JSONObject jb);

    void getCommunityDetailOnFail(String msg);

    void deleteCommunityDetailOnSuccess(JSONObject jb);

    void deleteCommunityDetailOnFail(String msg);

    void setCommunityAttentionOnSuccess(JSONObject jb);

    void setCommunityAttentionOnFail(String msg);

    void getCommunityListOnSuccess(JSONObject json);

    void getCommunityListOnFail(String msg);
}
