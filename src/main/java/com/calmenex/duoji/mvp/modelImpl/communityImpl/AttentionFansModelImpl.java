/*
 * Loads a paged list of users linked to one user, either the users they follow or their fans, or
 * searches users by name. Each request is a GET with the token headers from ModelParams, and the
 * response goes to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.AttentionFansModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AttentionFansModelImpl extends ModelParams implements AttentionFansModel {
    @Override
    public void getAttentionFansParse(String type, int page, int limit, int userId, IHttpCallBack call) {
        String url = "";

        // Only the exact string "ATTENTION" selects the followed list. Every other value,
        // including other casing, falls through to the fans list, and a null type throws
        // NullPointerException here.
        if (type.equals("ATTENTION")) {
            //type类型为 关注用户
            url = "https://api.shop.example/community/v2/followUser?page=" + page + "&limit=" + limit + "&userId=" + userId;
        } else {
            //type为 粉丝
            url = "https://api.shop.example/community/v2/fansUser?page=" + page + "&limit=" + limit + "&userId=" + userId;
        }

        HttpHelper.getInstance().get(url, null, getHeadToken(), call);
    }

    @Override
    public void getAttentionFansParse(String name, int page, IHttpCallBack call) {
        String searchWord;
        try {
            // Spaces become "+" and non-ASCII text becomes UTF-8 percent escapes, so "a b" is sent
            // as "a+b". Every Java platform must support UTF-8, so the catch is not expected to
            // run.
            searchWord = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String url = "https://api.shop.example/community/v2/searchUser?page=" + page + "&limit=10&searchWord=" + searchWord;

        HttpHelper.getInstance().get(url, null, getHeadToken(), call);
    }
}
