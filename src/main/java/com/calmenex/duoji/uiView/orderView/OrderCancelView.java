/*
 * Two callback pairs: successes pass a boolean or a JSONObject plus an int position, and failures
 * pass an error string.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderCancelView {
    void cancelOrderOnSuccess(boolean isscuess,int postion);
    void cancelOrderOnFail(String error);
    void deleteOrderOnSuccess(JSONObject jsonObject, int postion);
    void deleteOrderOnFail(String error);
}
