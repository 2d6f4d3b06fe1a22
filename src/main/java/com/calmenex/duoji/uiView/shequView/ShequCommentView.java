/*
 * Callback pair: success gets a fastjson JSONObject, and failure gets an error string.
 */
package com.calmenex.duoji.uiView.shequView;

import com.alibaba.fastjson.JSONObject;

public interface ShequCommentView {
    void seedCommentOnSuccess(JSONObject jsonObject);
    void seedCommentOnFail(String error);
}
