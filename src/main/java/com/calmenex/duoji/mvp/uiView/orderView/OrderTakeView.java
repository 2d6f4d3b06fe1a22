/*
 * Declares take-order callbacks, where success passes JSON plus an int index and failure a
 * message.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderTakeView {
    void takeOrderOnSuccess(JSONObject jsonObject,int index);
    void takeOrderOnFail(String msg);
}
