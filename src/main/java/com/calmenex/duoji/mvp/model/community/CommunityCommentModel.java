package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface CommunityCommentModel {
    void getCommentList(int communityId, int replyId, int page, IHttpCallBack callback);

    /**
     * The second overload adds pageSize; delete and report take only an id.
     */
    void getCommentList(int communityId, int replyId, int page, int pageSize, IHttpCallBack callback);

    void deleteComment(int communityId, IHttpCallBack callback);

    void reportComment(int communityId, IHttpCallBack callback);
}
