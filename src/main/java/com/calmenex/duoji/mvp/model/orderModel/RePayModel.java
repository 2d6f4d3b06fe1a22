/*
 * Loads the repay information for agin_orderid; the reply arrives through the IHttpCallBack and
 * not as a return value.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface RePayModel {
    void getRePayInfo(String agin_orderid, IHttpCallBack iHttpCallBack);
}
