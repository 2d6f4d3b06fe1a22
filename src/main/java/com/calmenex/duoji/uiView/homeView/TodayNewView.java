/*
 * Two callback pairs, with each success receiving a fastjson JSONObject and each failure an error
 * string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface TodayNewView {
    void  getTypeOnSuccess(JSONObject jsonObject);
    void  getTypeOnFail(String error);

    void  getTypeListOnSuccess(JSONObject jsonObject);
    void  getTypeListOnFail(String error);
}
