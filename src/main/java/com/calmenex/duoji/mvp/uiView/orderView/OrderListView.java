/*
 * Declares order list callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderListView {
    void getOrderListOnSuccess(JSONObject jsonObject);
    void getOrderListOnFail(String msg);
}
