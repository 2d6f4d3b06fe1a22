/*
 * Requests pages of community posts in four ways: by community, by community with an only-mine
 * flag, the user's collected posts, and a text search. On success every method calls
 * getCommunityListOnSuccess with the response parsed into a JSONObject. On error every method
 * calls getCommunityListOnFail. Because all four kinds of list arrive through this one pair of
 * callbacks, the view has to keep track of which request it made.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommunityListModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityListModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CommunityListController {
    private CommunityListView view;
    private CommunityListModel model;

    public CommunityListController(CommunityListView view) {
        this.view = view;
        model = new CommunityListModelImpl();
    }

    /**
     * 首页获取社区信息
     * @param communityId
     * @param page
     * @param pageSize
     */
    public void getCommunityList(int communityId, int page, int pageSize){
        // Passes an empty search text and false for onlyMy into the six-argument model method. So
        // getCommunityList(3, 1, 20) sends the same request as the search overload called as
        // getCommunityList(3, 1, 20, "", false).
        model.getCommunityList(communityId, page, pageSize, "", false, new IHttpCallBack() {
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
     * 首页获取社区信息
     * @param communityId
     * @param page
     * @param pageSize
     * @param onlyMy  是否只看我的
     */
    public void getCommunityList(int communityId, int page, int pageSize, boolean onlyMy){
        // Unlike the three- and five-argument overloads, this one calls a model method that has no
        // text parameter.
        model.getCommunityList(communityId, page, pageSize, onlyMy, new IHttpCallBack() {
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
     * 请求の首页  我的收藏信息
     * @param page
     */
    public void getCommunityMyCollect(int page){
        // Only the page is sent here; there is no communityId or pageSize, unlike the other list
        // requests.
        model.getCommunityListMyCollect(page, new IHttpCallBack() {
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
     * 社区搜索
     * @param communityId
     * @param page
     * @param pageSize
     * @param text  输入的文字
     * @param onlyMy  是否只看我的
     */
    public void getCommunityList(int communityId, int page, int pageSize, String text, boolean onlyMy){
        // The search text is forwarded unchanged. Nothing here trims it or checks it for null or
        // empty.
        model.getCommunityList(communityId, page, pageSize, text, onlyMy, new IHttpCallBack() {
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



}
