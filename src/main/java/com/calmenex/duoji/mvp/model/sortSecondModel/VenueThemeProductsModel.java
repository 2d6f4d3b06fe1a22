/*
 * Loads the venue theme products from RequestParams prepared by the caller; the reply comes back
 * as a string through the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of VenueThemeProductsModelImpl.
 */
public interface VenueThemeProductsModel {

    void getVenueThemeProducts(RequestParams params, CommonStringCallBack commonStringCallBack);
}
