/*
 * Declares cancel-apply callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface OrderCancelApplyView {
    void cancelApplyOnSuccess(JSONObject jsonObject);
    void cancelApplyOnFail(String msg);
}
