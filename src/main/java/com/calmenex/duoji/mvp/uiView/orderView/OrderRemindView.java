/*
 * Declares order remind callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderRemindView {
    void setOrderRemindOnSuccess(JSONObject data);
    void setOrderRemindOnFail(String msg);
}
