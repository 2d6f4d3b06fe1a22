/*
 * Loads the popular products from RequestParams that the caller prepared; the reply reaches the
 * CommonStringCallBack as a string.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of PopularProductsModelImpl.
 */
public interface PopularProductsModel {

    void getPopularProducts(RequestParams params, CommonStringCallBack commonStringCallBack);
}
