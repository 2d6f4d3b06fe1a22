/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error message.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderResonView {
    void getResaonOnSuccess(JSONObject jsonObject);
    void getResonOnFail(String error);
}
