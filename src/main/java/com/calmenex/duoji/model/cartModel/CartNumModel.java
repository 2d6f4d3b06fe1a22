/*
 * Declares one request for the cart count, answered through a CommonStringCallBack.
 */
package com.calmenex.duoji.model.cartModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface CartNumModel {

    void getCartNum(RequestParams requestParams, CommonStringCallBack callBack);
}
