/*
 * Sends like and collect requests for community posts through a CommunityLikeModel. It reports the
 * parsed JSON result, or the raw error string, back to the view. Both actions go through model
 * overloads named setLike: likes use the one with an int id, and collects use the one with a list
 * of ids.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommunityLikeModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityLikeModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞收藏
 */

public class CommunityLikeController {
    private CommunityLikeView view;
    private CommunityLikeModel model;
    public CommunityLikeController(CommunityLikeView view) {
        this.view = view;
        model = new CommunityLikeModelImpl();
    }

    /**
     * 点赞/取消点赞
     * @param communityId
     * @param isLike
     */
    public void setLike(int communityId, boolean isLike) {
        model.setLike(communityId, isLike, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.setLikeOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.setLikeOnFail(error);
            }
        });
    }

    /**
     * 帖子收藏取消
     * @param id
     * @param isCollect
     */
    public void setCollect(int id, boolean isCollect) {
        // Wraps one id in a list and delegates to the list overload, so single and batch collects
        // share one request path and the same setCollect view callbacks. For example, id 4 becomes
        // [4].
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        setCollect(ids, isCollect);
    }
    public void setCollect(List<Integer> ids, boolean isCollect) {
        // Collects use the list overload of model.setLike, with isCollect passed as its flag.
        // Results go to setCollectOnSuccess or setCollectOnFail, never to the like callbacks.
        model.setLike(ids, isCollect, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.setCollectOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.setCollectOnFail(error);
            }
        });
    }
}
