/*
 * Loads a user's posts page by page, deletes posts, and fetches a user's data, all through one
 * MyCommunityModel. Each result is forwarded to the matching view method. Successful responses are
 * parsed into JSONObjects, and errors are passed on as strings.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.MyCommunityModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.MyCommunityModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.MyCommunityView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class MyCommunityController {
    private MyCommunityView view;
    private MyCommunityModel model;
    public MyCommunityController(MyCommunityView view) {
        this.view = view;
        model = new MyCommunityModelImpl();
    }

    public void getMyCommunity(int forumUserId, int page, int limit){
        // page and limit are forwarded unchanged. Nothing here checks their range.
        model.getMyCommunity(forumUserId, page,limit, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getMyCommunityOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getMyCommunityOnFail(error);
            }
        });
    }

    public void deleteCommunity(List<Integer> ids){
        // The ids list goes to the model as given, so several posts can be deleted in one request.
        // An empty list is not caught here.
        model.deleteCommunity(ids, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.deleteCommunityOnsuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.deleteCommunityOnFail(error);
            }
        });
    }

    /**
     * 获取用户信息
     * @param userId
     */
    public void getUserData(int userId){
        // User data comes from the two-argument getMyCommunity overload, which takes only the user
        // id. The paged overload used by getMyCommunity is not involved.
        model.getMyCommunity( userId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getUserDataOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getUserDataOnFail(error);
            }
        });
    }
}
