/*
 * Callbacks for submitting a like: a JSON result on success, or an error message on failure.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.alibaba.fastjson.JSONObject;

public interface ZanView {

    /**
     * 点赞提交成功
     */
    void  zanSuccess(JSONObject results);

    /**
     * 点赞提交失败
     * @param error
     */
    void  zanOnFail(String error);
}
