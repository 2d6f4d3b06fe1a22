/*
 * Callbacks reporting whether posting a comment succeeded, with an error message on failure.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

public interface SendCommendView {

    /**
     * 发表评论成功
     */
    void  sendCommentResultOk();

    /**
     * 发表评论失败
     * @param error
     */
    void sendCommentResultError(String error);
}
