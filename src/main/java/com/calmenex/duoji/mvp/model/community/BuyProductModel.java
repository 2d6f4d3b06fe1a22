/*
 * Declares one call that loads bought products and reports them through an IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface BuyProductModel {
    void getBuyProduct(IHttpCallBack callback);
}
