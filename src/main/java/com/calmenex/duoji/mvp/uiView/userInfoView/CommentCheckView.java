/*
 * Receives the comment fetch result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface CommentCheckView {
    void getCommentOnSuccess(JSONObject data);
    void getCommentOnFail(String msg);
}
