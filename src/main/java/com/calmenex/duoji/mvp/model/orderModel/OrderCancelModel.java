/*
 * Two void calls on one order number, with cancelOrder also taking a reason string. Both report
 * through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderCancelModel {
    void cancelOrder(String orderNumber,String reason, IHttpCallBack httpCallBack);
    void deleteOrder(String orderNumber, IHttpCallBack httpCallBack);
}
