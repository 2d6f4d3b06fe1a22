/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error string.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

/**
 * Describe：订单列表页面
 */
public interface OrderListView {
    void  getOrderListOnSuccess(JSONObject jsonObject);
    void  getOrderListOnFail(String error);
}
