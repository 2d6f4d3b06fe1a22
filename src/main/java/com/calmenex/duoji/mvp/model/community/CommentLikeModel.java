package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The same call adds and cancels a like; like tells them apart.
 */
public interface CommentLikeModel {
    void commentLike(int id, int like, IHttpCallBack callback);
}
