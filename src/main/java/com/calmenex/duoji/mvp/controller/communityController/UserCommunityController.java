/*
 * Gathers on one page the calls also found in MyCommunityController, CommunityUserController and
 * CommunityLikeController: user posts, deletion, user data, following, likes and collects. Unlike
 * those controllers, it extends BasePresenter and gets its view from there rather than from the
 * constructor. Every callback checks isViewAttached before calling getView, so a response that
 * arrives while no view is attached is dropped. Three models are created once in the constructor
 * and shared by all requests.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.community.CommunityLikeModel;
import com.calmenex.duoji.mvp.model.community.CommunityUserModel;
import com.calmenex.duoji.mvp.model.community.MyCommunityModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityLikeModelImpl;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityUserModelImpl;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.MyCommunityModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.UserCommunityView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 整合多方去一个页面
 */

public class UserCommunityController extends BasePresenter<UserCommunityView> {

    /**
     * One model for each feature area. Each field is set in the constructor and never reassigned
     * in this class.
     */
    private MyCommunityModel myCommunityModel;
    private CommunityUserModel communityUserModel;
    private CommunityLikeModel communityLikeModel;



    /**
     * No view is passed in. Results reach a view only while isViewAttached returns true; otherwise
     * both the success and the error callbacks do nothing.
     */
    public UserCommunityController() {
        myCommunityModel = new MyCommunityModelImpl();
        communityUserModel = new CommunityUserModelImpl();
        communityLikeModel = new CommunityLikeModelImpl();
    }

    public void getMyCommunity(int forumUserId, int page, int limit) {
        myCommunityModel.getMyCommunity(forumUserId, page, limit, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                // The check runs when the response arrives, not when the request starts, so a view
                // detached mid-request gets nothing. The response is only parsed when a view is
                // attached.
                if (isViewAttached())
                    getView().getMyCommunityOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().getMyCommunityOnFail(error);
            }
        });
    }

    /**
     * All posts in ids are deleted in one request, and the list goes to the model as given.
     */
    public void deleteCommunity(List<Integer> ids) {
        myCommunityModel.deleteCommunity(ids, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                if (isViewAttached())
                    getView().deleteCommunityOnsuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().deleteCommunityOnFail(error);
            }
        });
    }


    public void getUserData(int userId) {
        // Uses the getMyCommunity overload that takes only a user id. It reports through
        // getUserDataOnSuccess instead of getMyCommunityOnSuccess.
        myCommunityModel.getMyCommunity(userId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                if (isViewAttached())
                    getView().getUserDataOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().getUserDataOnFail(error);
            }
        });
    }


    /**
     * 关注用户/取消
     * @param userId 用户id
     * @param status 是否关注用户
     */
    public void setUserAttention(int userId, boolean status){
        // Sends the same model call as CommunityUserController.setUserAttention, with the
        // view-attachment check added to both callbacks.
        communityUserModel.setUserAttention(userId, status, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                if (isViewAttached())
                    getView().setUserAttentionOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().setUserAttentionOnFail(error);
            }
        });
    }

    /**
     * 点赞/取消点赞
     * @param communityId
     * @param isLike
     */
    public void setLike(int communityId, boolean isLike) {
        // Likes use the int overload of communityLikeModel.setLike. Collects below use the list
        // overload of the same method name.
        communityLikeModel.setLike(communityId, isLike, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                if (isViewAttached())
                    getView().setLikeOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().setLikeOnFail(error);
            }
        });
    }

    /**
     * 帖子收藏单次/取消
     * @param id
     * @param isCollect
     */
    public void setCollect(int id, boolean isCollect) {
        // Wraps one id in a one-element list; for example, 9 becomes [9]. Single and batch
        // collects then share the same request and the same setCollect callbacks.
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        setCollect(ids, isCollect);
    }

    public void setCollect(List<Integer> ids, boolean isCollect) {
        // isCollect is passed as the flag of the list overload of setLike. Errors are forwarded
        // unchanged, but only while a view is attached.
        communityLikeModel.setLike(ids, isCollect, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                if (isViewAttached())
                    getView().setCollectOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached())
                    getView().setCollectOnFail(error);
            }
        });
    }
}
