/*
 * Loads the style excellent products from RequestParams prepared by the caller; the response is
 * delivered as a string through the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of StyleExcellentProductsModelImpl.
 */
public interface StyleExcellentProductsModel {

    void getStyleExcellentProducts(RequestParams params, CommonStringCallBack commonStringCallBack);
}
