/*
 * remindOrder takes one string of order numbers and reports through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderRemindModel {
    void remindOrder(String orderNumbers, IHttpCallBack httpCallBack);
}
