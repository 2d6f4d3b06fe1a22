/*
 * Likes or unlikes a single post, and collects or uncollects posts, each as a token-authenticated
 * POST with the action as the query string.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommunityLikeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class CommunityLikeModelImpl extends ModelParams implements CommunityLikeModel {
    @Override
    public void setLike(int id, boolean like, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        // like is the current state: true sends cancel and false sends add, for the post given as
        // forumId.
        String url = like ? "cancel" : "add";
        builder.append("community/v2/like?").append(url);

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("forumId", id);

        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);
    }


    @Override
    public void setLike(List<Integer> sumId, boolean like, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        String url = like ? "cancel" : "add";
        builder.append("community/v2/collect?").append(url);

        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // Cancelling sends the whole list as forumIds, while adding sends only the first id as
        // forumId, so an empty list throws IndexOutOfBoundsException when like is false.
        if (like) {
            arrayMap.put("forumIds", sumId);
        } else {
            arrayMap.put("forumId", sumId.get(0));
        }

        HttpHelper.getInstance().post(builder.toString(), arrayMap, getHeadToken(), call);


    }


}
