package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.alibaba.fastjson.JSONObject;

/**
 * Callback for a comment list request; success passes the raw JSON results.
 */
public interface CommentListView {

    /**
     * 返回评论信息成功
     * @param results
     */
    void resultCommentOk(JSONObject results);

    /**
     * 返回评论信息失败
     * @param error
     */
    void  resultCommmentError(String error);
}
