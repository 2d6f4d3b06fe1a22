/*
 * Declares one call that loads the reward product list into an IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface RewardListModel {
    void getRewardListProduct(IHttpCallBack callback);
}
