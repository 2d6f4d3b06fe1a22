/*
 * Declares four cart-entry requests, buy now, add to cart, size and colour, and getSkipeNum, each
 * taking xUtils RequestParams and delivering its reply to a CommonStringCallBack.
 */
package com.calmenex.duoji.model.cartModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface CartAddModel {

    void getBuyNow(RequestParams requestParams, CommonStringCallBack callBack);

    void addCart(RequestParams requestParams, CommonStringCallBack callBack);

    void getSizeColor(RequestParams requestParams, CommonStringCallBack callBack);

    void getSkipeNum(RequestParams requestParams, CommonStringCallBack callBack);
}
