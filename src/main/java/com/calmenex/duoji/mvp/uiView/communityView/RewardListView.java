/*
 * Receives the reward list result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface RewardListView {

    void getRewardListOnSuccess(JSONObject jb);

    void getRewardListOnFail(String msg);

}
