/*
 * Declares cancel and delete order callbacks, where success passes the response JSON plus an int
 * index and failure only a message.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderCancelView {

    void cancelOrderOnSuccess(JSONObject jsonObject,int index);
    void cancelOrderOnFail(String msg);

    void deleteOrderOnSuccess(JSONObject jsonObject,int index);
    void deleteOrderOnFail(String msg);
}
