package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

/**
 * Request success carries only a success flag, not the JSON response.
 */
public interface OrderReturnView {
    void requestOrderReturnOnSuccess(boolean success);
    void requestOrderReturnOnFail(String msg);

    void applyReturnOnSuccess(JSONObject jsonObject);
    void applyReturnOnFail(String msg);
}
