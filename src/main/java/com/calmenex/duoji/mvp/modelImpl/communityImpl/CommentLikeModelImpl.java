/*
 * Adds or removes a like on one comment with a token-authenticated POST whose body carries only
 * forumCommentId.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommentLikeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CommentLikeModelImpl extends ModelParams implements CommentLikeModel {

    @Override
    public void commentLike(int forumCommentId, int like, IHttpCallBack call) {
        String url = "";
        // Only 0 means add; any other value, negatives included, sends cancel. The action becomes
        // the whole query string, e.g. community/v2/commentLike?add.
        if (like == 0) {
            // 点赞
            url = "add";
        } else {
            // 取消点赞
            url = "cancel";
        }
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/commentLike?").append(url);
        ArrayMap<String, Object> map = new ArrayMap();
        map.put("forumCommentId", forumCommentId);

        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);
    }
}
