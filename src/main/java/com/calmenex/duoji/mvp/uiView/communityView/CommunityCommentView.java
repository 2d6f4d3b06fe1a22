/*
 * Callbacks for loading, deleting and reporting comments; each outcome arrives as a JSONObject on
 * success or a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface CommunityCommentView {


    void getCommentListOnSuccess(JSONObject jb);

    void getCommentListOnFail(String msg);

    void deleteCommentOnSuccess(JSONObject jb);

    void deleteCommentOnFail(String msg);

    void reportCommentOnSuccess(JSONObject jb);

    void reportCommentOnFail(String msg);
}
