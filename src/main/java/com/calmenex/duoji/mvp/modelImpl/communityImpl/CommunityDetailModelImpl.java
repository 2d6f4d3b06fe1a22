/*
 * Handles a single post: fetching it by id, fetching a paged list from the dependent endpoint
 * keyed by a string id, switching its collect state, and deleting posts in a batch. Each call
 * builds its URL on the shared base, sends it with token headers and leaves the response to the
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommunityDetailModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class CommunityDetailModelImpl extends ModelParams implements CommunityDetailModel {
    @Override
    public void getCommunityDetail(int interest, IHttpCallBack call) {

        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/").append(interest);
        HttpHelper.getInstance().get(builder.toString(), null,getHeadToken(),call);

    }

    @Override
    public void getCommunityDetail(String mId, int page, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        // mId is appended as given, without URL encoding, and the page size is fixed at 10.
        builder.append("community/v2/dependent/").append(mId).append("?limit=10").append("&page=").append(page);
        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }

    @Override
    public void setCommunityAttentionDetail(int id, boolean isAttention, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        String url = "";
        // isAttention true removes the collect, false adds it.
        if (isAttention) {
            url = "remove";
        } else {
            url = "add";
        }
        // Here the action is a path segment, e.g. id 7 with isAttention false gives
        // community/v2/7/collect/add, and no body is sent.
        builder.append("community/v2/").append(id).append("/collect/").append(url);
        HttpHelper.getInstance().post(builder.toString(), null, getHeadToken(), call);
    }

    @Override
    public void deleteCommunityDetail(List<Integer> idLis, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");

        builder.append("community/v2/batchDel");

        ArrayMap<String, Object> map = new ArrayMap<>();
        // The list object itself goes into the body under forumIds. An empty list is sent as it
        // is.
        map.put("forumIds", idLis);

        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);
    }
}
