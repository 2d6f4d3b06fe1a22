package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Sends a like for one comment.
 */
public interface ZanModel {
    /**
     * 点赞
     *
     * @param commentId
     * @param callBack*/
    void doZan(int commentId, IHttpCallBack callBack);
}
