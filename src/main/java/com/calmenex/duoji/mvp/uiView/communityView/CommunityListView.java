/*
 * Receives the community list as a JSONObject, or a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface CommunityListView{

    void getCommunityListOnSuccess(JSONObject json);

    void getCommunityListOnFail(String msg);

}
