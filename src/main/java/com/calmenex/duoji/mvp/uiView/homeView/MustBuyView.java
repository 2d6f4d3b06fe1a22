/*
 * Declares must-buy and Notifi callback pairs, each passing JSON on success and a message string
 * on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface MustBuyView {
    void getMustBuyOnSuccess(JSONObject data);
    void getMustBuyOnFail(String msg);

    void getNotifiOnSuccess(JSONObject data);
    void getNotifiOnFail(String msg);
}
