/*
 * Three success callbacks receive a fastjson JSONObject and three failure callbacks receive an
 * error string; noStock also takes only a string.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderMoneyInfoView {
    void getOrderMoneyInfoOnSuccess(JSONObject jsonObject);
    void getOrderMoneyInfoOnFail(String error);
    void getOrderCountInfoOnSuccess(JSONObject jsonObject);
    void getOrderCountInfoOnFail(String error);

    void getBuyNowOnSuccess(JSONObject jsonObject);
    void getBuyNowNumOnFail(String error);
    void noStock(String error);
}
