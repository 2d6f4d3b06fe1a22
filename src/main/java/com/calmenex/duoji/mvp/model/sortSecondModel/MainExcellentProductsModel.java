/*
 * Loads the main excellent products list from caller-built RequestParams; the response comes back
 * as a string through the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of MainExcellentProductsModelImpl.
 */
public interface MainExcellentProductsModel {

    void getMainExcellentProducts(RequestParams params, CommonStringCallBack commonStringCallBack);
}
