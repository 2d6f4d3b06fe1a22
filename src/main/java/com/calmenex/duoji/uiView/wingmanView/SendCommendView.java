/*
 * Callbacks for sending a comment: success carries no data, failure carries a message.
 */
package com.calmenex.duoji.uiView.wingmanView;

public interface SendCommendView {

    void sendCommentResultOk();
    void sendCommentResultError(String msg);
}
