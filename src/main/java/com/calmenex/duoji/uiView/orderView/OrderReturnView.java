/*
 * Two callback pairs: one success passes a JSONObject and the other a boolean, and both failures
 * pass error strings.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderReturnView {
    void applyReturnOnSuccess(JSONObject jsonObject);
    void applyReturnOnFail(String error);

    void requestOrderReturnOnSuccess(boolean isscuess);
    void requestOrderReturnOnFail(String error);
}
