package com.calmenex.duoji.mvp.uiView.wingmanView;

import com.alibaba.fastjson.JSONObject;

/**
 * Callback for loading comment data; failure arrives as an error string.
 */
public interface LoadCommentDataView {

    /**
     * 获取数据成功
     * @param results
     */
    void  loadCommentDataOk(JSONObject results);

    /**
     * 获取数据失败
     * @param error
     */
    void loadCommentDataError(String error);
}
