/*
 * Fetches the reward list with one GET to community/v2/rewardList that has no parameters, sending
 * the token headers and handing the response to the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.RewardListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class RewardListModelImpl extends ModelParams implements RewardListModel {
    @Override
    public void getRewardListProduct(IHttpCallBack call) {

        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/rewardList");


        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }
}
