package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The product list is filtered by gender and by the key string.
 */
public interface ChoiceProductModel {
    void getProductList(int gender, String key, IHttpCallBack callback);
}
