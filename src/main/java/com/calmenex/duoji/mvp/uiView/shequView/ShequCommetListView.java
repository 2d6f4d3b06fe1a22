/*
 * Receives the comment-list result as a fastjson JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequCommetListView {
    void getCommentListOnSuccess(JSONObject data);
    void getCommentListOnFail(String msg);
}
