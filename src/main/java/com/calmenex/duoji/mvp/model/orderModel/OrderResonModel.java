/*
 * Two getReson overloads, one keyed by an int type and one by an order number.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderResonModel {
    void getReson(int type, IHttpCallBack httpCallBack);
    void getReson(String orderNumber, IHttpCallBack httpCallBack);
}
