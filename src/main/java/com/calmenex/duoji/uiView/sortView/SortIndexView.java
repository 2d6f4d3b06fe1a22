/*
 * Passes a raw fastjson JSONObject on success, or a message string on failure.
 */
package com.calmenex.duoji.uiView.sortView;

import com.alibaba.fastjson.JSONObject;

public interface SortIndexView {
    void getSortIndexOnSuccess(JSONObject jsonObject);

    void getSortIndexOnFail(String msg);
}
