/*
 * Takes an order by its order number; the outcome comes back only through the IHttpCallBack, since
 * nothing is returned.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderTakeModel {
    void takeOrder(String orderNumber, IHttpCallBack httpCallBack);
}
