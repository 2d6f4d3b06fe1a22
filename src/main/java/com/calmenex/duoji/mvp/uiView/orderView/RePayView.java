/*
 * Declares repay info callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

import com.alibaba.fastjson.JSONObject;

public interface RePayView {
    void getRepayInfoOnSuccess(JSONObject jsonObject);
    void getRePayInfoOnFail(String msg);
}
