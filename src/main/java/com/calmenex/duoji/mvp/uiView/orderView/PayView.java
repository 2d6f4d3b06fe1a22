package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface PayView {
    void requestPayOnSuccess(JSONObject jsonObject);
    void requestPayOnFail(String msg);

    /**
     * getPayData is overloaded and takes either a msg string or a result JSON object.
     */
    void getPayData(String msg);
    void getPayData(JSONObject result);

    void getPayStataSuccess(JSONObject jsonObject);
    void getPayStateFail(String msg);
}
