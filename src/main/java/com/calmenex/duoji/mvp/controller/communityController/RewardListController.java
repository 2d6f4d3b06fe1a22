/*
 * Fetches the reward list through a RewardListModel and passes the parsed JSON response, or the
 * error string, to the view. The request takes no parameters, and the controller keeps no state
 * beyond the view and the model.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.RewardListModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.RewardListModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.RewardListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 领奖台
 */

public class RewardListController {
    private RewardListView view;
    private RewardListModel model;

    public RewardListController(RewardListView view) {
        this.view = view;
        model = new RewardListModelImpl();
    }

    public void getRewardList(){
        // The controller method is named getRewardList, but the model method it calls is
        // getRewardListProduct.
        model.getRewardListProduct(new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getRewardListOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getRewardListOnFail(error);
            }
        });
    }
}
