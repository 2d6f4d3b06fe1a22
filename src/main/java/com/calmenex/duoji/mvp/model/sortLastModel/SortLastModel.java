/*
 * Declares a query built from a whole SortLastRequestEntity and a parameterless label fetch, both
 * void and taking callbacks.
 */
package com.calmenex.duoji.mvp.model.sortLastModel;

import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SortLastModel {
    void getSortLast(SortLastRequestEntity entity,IHttpCallBack callBack);

    void getProductLabels(IHttpCallBack callBack);
}
