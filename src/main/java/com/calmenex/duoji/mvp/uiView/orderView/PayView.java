package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface PayView {
    void requestPayOnSuccess(JSONObject jsonObject);
    void requestPayOnFail(String msg);

    /**
     * getPayData is overloaded and takes either an order number string or a wxInfo JSON object.
     */
    void getPayData(String orderNo);
    void getPayData(JSONObject wxInfo);

    void getPayStataSuccess(JSONObject jsonObject);
    void getPayStateFail(String msg);
}
