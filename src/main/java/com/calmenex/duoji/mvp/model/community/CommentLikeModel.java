package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The same call covers every like target; type tells them apart.
 */
public interface CommentLikeModel {
    void commentLike(int id, int type, IHttpCallBack callback);
}
