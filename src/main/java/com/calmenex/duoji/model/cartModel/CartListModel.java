/*
 * Declares the cart list requests: listing, adding quantity, deleting, checking and isCanBuy, each
 * passing xUtils RequestParams and a CommonStringCallBack for the reply.
 */
package com.calmenex.duoji.model.cartModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface CartListModel {

    void getCartList(RequestParams requestParams, CommonStringCallBack callBack);

    void addNumCart(RequestParams requestParams, CommonStringCallBack callBack);

    void deleteCart(RequestParams requestParams, CommonStringCallBack callBack);

    void checkCart(RequestParams requestParams, CommonStringCallBack callBack);

    void isCanBuy(RequestParams requestParams, CommonStringCallBack callBack);
}
