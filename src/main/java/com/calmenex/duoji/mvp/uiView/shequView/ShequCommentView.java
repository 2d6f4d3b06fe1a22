/*
 * Callbacks for the seedComment result: parsed JSON on success, message text on failure.
 */
package com.calmenex.duoji.mvp.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequCommentView {
    void seedCommentOnSuccess(JSONObject data);
    void seedCommentOnFail(String msg);
}
