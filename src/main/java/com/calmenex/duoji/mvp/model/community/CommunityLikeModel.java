/*
 * Declares likes for posts, given one id or a list of ids, with isLike choosing between like and
 * unlike.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface CommunityLikeModel {
    void setLike(List<Integer> ids, boolean isLike, IHttpCallBack callback);
    void setLike(int id, boolean isLike, IHttpCallBack callback);
}
