package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

/**
 * Request success carries only an isSeller flag, not the JSON response.
 */
public interface OrderReturnView {
    void requestOrderReturnOnSuccess(boolean isSeller);
    void requestOrderReturnOnFail(String msg);

    void applyReturnOnSuccess(JSONObject jsonObject);
    void applyReturnOnFail(String msg);
}
