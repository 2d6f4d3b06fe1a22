/*
 * Covers a post's comment thread: the paged comment list, optionally narrowed to one comment, the
 * replies under one comment, deleting a comment and reporting one. Reads go out as GET and changes
 * as POST, each with the token headers, and the report also sends the device headers.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommunityCommentModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CommunityCommentModelImpl extends ModelParams implements CommunityCommentModel {
    @Override
    public void getCommentList(int forumId, int commentId, int page, int limit, IHttpCallBack call) {


        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/forumCommentList").append("?forumId=").append(forumId).append("&page=").append(page).append("&limit=").append(limit);
        //获取单个评论
        if (commentId > 0) {
            // The builder is rebuilt with the same base query plus commentId, which is added only
            // when commentId is positive, so 0 or below lists the whole page. Example: forumId 3,
            // commentId 8, page 1, limit 20 gives
            // ...forumCommentList?forumId=3&page=1&limit=20&commentId=8.
            builder = new StringBuilder("https://api.shop.example/");
            builder.append("community/v2/forumCommentList?forumId=").append(forumId).append("&page=").append(page).append("&limit=").append(limit);
            builder.append("&commentId=" + commentId);
        }
        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }


    @Override
    public void getCommentList(int forumCommentId, int interest, int page, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        // Path form is singleCommentList/{forumCommentId}/{interest}?page={page}.
        builder.append("community/v2/singleCommentList").append("/").append(forumCommentId).append("/").append(interest).append("?page=").append(page);

        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }

    @Override
    public void deleteComment(int interest, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        // The comment id goes in the path and the action in the query, with no body, e.g.
        // community/v2/comment/12?delete.
        builder.append("community/v2/comment/").append(interest).append("?delete");

        HttpHelper.getInstance().post(builder.toString(), null, getHeadToken(), call);
    }

    @Override
    public void reportComment(int id, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/report");
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // The body pairs a fixed type of 2 with the given id as targetId.
        arrayMap.put("type", 2);
        arrayMap.put("targetId", id);
        HttpHelper.getInstance().post(builder.toString(), arrayMap, getHeadTokenAndDevice(), call);
    }


}
