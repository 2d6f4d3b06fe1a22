/*
 * Declares order-detail and set-order-taked callback pairs, each passing JSON on success and a
 * message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderDetailView {
    void getOrderDetailOnSuccess(JSONObject jsonObject);
    void getOrderDetailOnFail(String msg);

    void setOrderTakedOnSuccess(JSONObject jsonObject);
    void setOrderTakedOnFail(String msg);
}
