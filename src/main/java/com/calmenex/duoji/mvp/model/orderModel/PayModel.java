/*
 * Three payment calls keyed by order number: starting a payment with a pay value, loading its pay
 * data and polling its state, each answering through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface PayModel {
    void requestPay(String orderNumber, String pay, IHttpCallBack httpCallBack);
    void getPayData(String orderNumber, IHttpCallBack httpCallBack);
    void getPayState(String orderNumber, IHttpCallBack httpCallBack);
}
