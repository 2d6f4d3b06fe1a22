/*
 * Follows or unfollows one user with a token-authenticated POST to community/v2/follow, with the
 * action in the query string.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommunityUserModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class CommunityUserModelImpl extends ModelParams implements CommunityUserModel {
    @Override
    public void setUserAttention(int id, boolean attention, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        String url = attention ? "cancel" : "add";
        builder.append("community/v2/follow?").append(url);
        ArrayMap<String, Object> map = new ArrayMap<>();

        // The two actions use different body shapes. Cancel wraps the single id in a one-item
        // followUserIds list, while add sends it alone as followUserId.
        if (attention) {
            List<Integer> arrayList = new ArrayList<>();
            arrayList.add(id);
            map.put("followUserIds", arrayList);
        } else {
            map.put("followUserId", id);
        }


        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);
    }
}
