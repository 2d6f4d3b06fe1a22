/*
 * One paged list fetch filtered by an int status and keywords, answered via IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface OrderListModel {
    void getOrderList(int orderStatus, int page, String keywords, IHttpCallBack httpCallBack);
}
