/*
 * Declares posting a comment on a post, with replyId and replyUserId naming the comment and user
 * being answered.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SendCommentModel {
    void sendComment(int communityId, String text,int replyId,int replyUserId, IHttpCallBack callback);
}
