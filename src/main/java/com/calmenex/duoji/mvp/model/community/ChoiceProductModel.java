package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The product list is paged by page and filtered by the key string.
 */
public interface ChoiceProductModel {
    void getProductList(int page, String key, IHttpCallBack callback);
}
