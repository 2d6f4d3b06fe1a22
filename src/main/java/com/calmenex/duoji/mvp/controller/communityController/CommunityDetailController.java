/*
 * Sends community-post detail requests to a model and reports the results back to a view. Each
 * public method calls one model method with an anonymous IHttpCallBack. On success the response
 * string is parsed with fastjson into a JSONObject and passed to the matching OnSuccess method of
 * the view. On error the error string is passed unchanged to the matching OnFail method. The only
 * state is the view given to the constructor and the model it creates, and callbacks call the view
 * directly with no check on whether it is still shown.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommunityDetailModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityDetailView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑:<br>1.获取到用户的社区详情数据
 */
public class CommunityDetailController {
    private CommunityDetailView view;
    private CommunityDetailModel model;

    /**
     * Each controller builds its own CommunityDetailModelImpl. The view is held for the
     * controller's whole lifetime.
     */
    public CommunityDetailController(CommunityDetailView view) {
        this.view = view;
        this.model = new CommunityDetailModelImpl();
    }

    public void getCommunityDetail(int id_){
        model.getCommunityDetail(id_, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                // If the response is not valid JSON, parseObject throws here and neither view
                // method is called.
                view.getCommunityDetailOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getCommunityDetailOnFail(error);
            }
        });
    }

    /**
     * 获取上一条下一条社区信息
     * @param communityId
     * @param page
     */
    public void getCommunityList(String communityId, int page) {
        // This calls the getCommunityDetail overload that takes a String id and a page, not the
        // int overload used above. Results go to getCommunityListOnSuccess and
        // getCommunityListOnFail, not to the detail callbacks.
        model.getCommunityDetail(communityId, page, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getCommunityListOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getCommunityListOnFail(error);
            }
        });
    }

    /**
     * 关注取消
     * @param userId
     * @param status 是否关注
     */
    public void setCommunityAttention(int userId, boolean status){
        model.setCommunityAttentionDetail(userId, status, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.setCommunityAttentionOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.setCommunityAttentionOnFail(error);
            }
        });
    }

    public void deleteCommunityDetail(int id_){
        // The single id is wrapped in a one-element list because the model's delete takes a list.
        // For example, id_ 7 is sent as [7].
        List<Integer> ids = new ArrayList<>();
        ids.add(id_);
        model.deleteCommunityDetail(ids, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.deleteCommunityDetailOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.deleteCommunityDetailOnFail(error);
            }
        });
    }
}
