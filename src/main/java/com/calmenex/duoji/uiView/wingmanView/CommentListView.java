/*
 * Callbacks for loading comments: a raw fastjson result, or an error message.
 */
package com.calmenex.duoji.uiView.wingmanView;

import com.alibaba.fastjson.JSONObject;

public interface CommentListView {

    void resultCommentOk(JSONObject result);
    void resultCommmentError(String msg);
}
