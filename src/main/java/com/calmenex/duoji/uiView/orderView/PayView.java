/*
 * getPayData is overloaded to take either a String or a JSONObject, alongside one success and
 * failure callback pair.
 */
package com.calmenex.duoji.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface PayView {
    void getPayData(String data);

    void  requestPayOnSuccess(JSONObject jsonObject);
    void  requestPayOnFail(String error);

    void getPayData(JSONObject jsonObject);
}
