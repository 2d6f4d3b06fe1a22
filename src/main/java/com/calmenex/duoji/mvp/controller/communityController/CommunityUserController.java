/*
 * Follows or unfollows a user through a CommunityUserModel and reports the outcome to the view. A
 * successful response is parsed into a JSONObject, and an error string is passed through
 * unchanged.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommunityUserModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityUserModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 关注用户
 */

public class CommunityUserController {

    private CommunityUserView view;
    private CommunityUserModel model;
    public CommunityUserController(CommunityUserView view) {
        this.view = view;
        model = new CommunityUserModelImpl();
    }

    /**
     * 关注用户/取消
     * @param userId 用户id
     * @param status 是否关注用户
     */
    public void setUserAttention(int userId, boolean status){
        // Following and unfollowing use the same model method and the same pair of view callbacks,
        // so the view must remember which value of status it sent.
        model.setUserAttention(userId, status, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.setUserAttentionOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.setUserAttentionOnFail(error);
            }
        });
    }
}
