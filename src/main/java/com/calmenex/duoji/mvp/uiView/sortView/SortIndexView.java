/*
 * Receives the sort index result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.sortView;

import com.alibaba.fastjson.JSONObject;

public interface SortIndexView {
    void getSortIndexOnSuccess(JSONObject data);
    void getSortIndexOnFail(String msg);
}
