/*
 * Publishes a comment on a post, or a reply under another comment, through one token-authenticated
 * POST.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.SendCommentModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SendCommentModelImpl extends ModelParams implements SendCommentModel {
    @Override
    public void sendComment(int forumId, String content, int forumCommentId, int atUserId, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/publishForumComment");
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("forumId", forumId);
        // A forumCommentId or atUserId of 0 or below leaves that key out of the body, so a
        // top-level comment carries only forumId and content. content is put even when it is null
        // or empty.
        if (forumCommentId > 0) {
            //多重评论
            map.put("parentCommentId", forumCommentId);
        }
        if (atUserId > 0) {

            map.put("atUserId", atUserId);
        }
        map.put("content", content);
        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);
    }
}
