/*
 * Serves a user's own area: their paged posts, their center data by user id, and batch deletion of
 * posts, with token headers on every request.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.MyCommunityModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class MyCommunityModelImpl extends ModelParams implements MyCommunityModel {
    @Override
    public void getMyCommunity(int forumUserId, int page, int limit, IHttpCallBack call) {
        StringBuilder sb = new StringBuilder("https://api.shop.example/");
        sb.append("community/v2");
        // forumUserId narrows the main feed to one author, e.g.
        // community/v2?page=1&limit=10&forumUserId=9.
        sb.append("?page=").append(page).append("&limit=").append(limit).append("&forumUserId=").append(forumUserId);
        HttpHelper.getInstance().get(sb.toString(), null, getHeadToken(), call);
    }

    @Override
    public void getMyCommunity(int id, IHttpCallBack call) {
        StringBuilder sb = new StringBuilder("https://api.shop.example/");
        sb.append("community/v2/center?userId=").append(id);
        HttpHelper.getInstance().get(sb.toString(), null, getHeadToken(), call);
    }

    @Override
    public void deleteCommunity(List<Integer> forumIds, IHttpCallBack call) {
        StringBuilder sb = new StringBuilder("https://api.shop.example/");
        sb.append("community/v2/batchDel");

        ArrayMap<String, Object> map = new ArrayMap<>();
        // toArray copies the ids into an Object array before they are placed under forumIds. An
        // empty list gives an empty array.
        map.put("forumIds", forumIds.toArray());
        HttpHelper.getInstance().post(sb.toString(), map, getHeadToken(), call);
    }
}
