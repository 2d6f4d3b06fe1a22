/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error string.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderDetailView {
    void  getOrderDetailOnSuccess(JSONObject jsonObject);
    void  getOrderDetailOnFail(String error);
}
