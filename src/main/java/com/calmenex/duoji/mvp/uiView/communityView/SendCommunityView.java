/*
 * Pairs for sendCommunity and getCommunity results, each a JSONObject on success or a message on
 * failure.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface SendCommunityView {


    void sendCommunityOnSuccess(JSONObject json);

    void sendCommunityOnFail(String msg);

    void getCommunityOnSuccess(JSONObject json);

    void getCommunityOnFail(String msg);

}
