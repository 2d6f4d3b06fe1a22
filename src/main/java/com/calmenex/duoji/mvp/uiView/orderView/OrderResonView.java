/*
 * Declares order-data and Reson callback pairs, each passing JSON on success and a message string
 * on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderResonView {
    void getOrderDataOnSuccess(JSONObject data);
    void getOrderDataOnFail(String msg);

    void getResaonOnSuccess(JSONObject data);
    void getResonOnFail(String msg);
}
