/*
 * One void call per order number; its outcome arrives through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderCancelApplyModel {
    void cancelApplyOrder(String orderNumber, IHttpCallBack httpCallBack);
}
