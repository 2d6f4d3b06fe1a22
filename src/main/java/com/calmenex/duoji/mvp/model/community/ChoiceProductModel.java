package com.calmenex.duoji.mvp.model.community;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * The product list is paged by page and taken from the url path.
 */
public interface ChoiceProductModel {
    void getProductList(int page, String url, IHttpCallBack callback);
}
