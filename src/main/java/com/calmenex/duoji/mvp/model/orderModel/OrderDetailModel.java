/*
 * Two void calls keyed by an order number string, each reporting through its IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderDetailModel {
    void setOrderTaked(String orderNumber, IHttpCallBack httpCallBack);
    void getOrderDetail(String orderNumber, IHttpCallBack httpCallBack);
}
