/*
 * Declares calls that load a user's posts, either paged or by user id alone, and delete posts
 * given a list of ids.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface MyCommunityModel {
    void getMyCommunity(int forumUserId, int page, int limit, IHttpCallBack callback);

    void getMyCommunity(int userId, IHttpCallBack callback);
    void deleteCommunity(List<Integer> ids, IHttpCallBack callback);
}
