/*
 * Two overloads of getOrderNoGoods: one takes cart ids, the other a single product number,
 * propertyCollection and count. Both answer via IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.orderModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import java.util.ArrayList;

public interface OrderNoGoodsModel {
    void getOrderNoGoods(ArrayList<CharSequence> cartIds, IHttpCallBack httpCallBack);
    void getOrderNoGoods(String productNumber, String propertyCollection, int count, IHttpCallBack httpCallBack);
}
