/*
 * Two callback pairs, with each success receiving a fastjson JSONObject and each failure an error
 * string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface MustBuyView {
    void getMustBuyOnSuccess(JSONObject jsonObject);
    void getMustBuyOnFail(String error);

    void getNotifiOnSuccess(JSONObject jsonObject);
    void getNotifiOnFail(String error);
}
