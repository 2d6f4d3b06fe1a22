/*
 * Declares one call that fetches the cart count into an IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.cartModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface CartNumModel {
    void getCartNum(IHttpCallBack callback);
}
