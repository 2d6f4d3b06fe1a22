/*
 * Declares no-goods order callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderNoGoodsView {
    void getOrderNoGoodsOnSuccess(JSONObject jsonObject);
    void getOrderNoGoodsOnFail(String msg);
}
