/*
 * Loads the style theme products from RequestParams that the caller filled in; the response comes
 * back as a string to the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of StyleThemeProductsModelImpl.
 */
public interface StyleThemeProductsModel {

    void getStyleThemeProducts(RequestParams params, CommonStringCallBack commonStringCallBack);
}
