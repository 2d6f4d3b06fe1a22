/*
 * Declares paired requests to collect a work and to cancel that collection, both with
 * RequestParams and CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface WorkCollectModel {
    void workCollect(RequestParams requestParams, CommonStringCallBack callBack);

    void workCancelCollect(RequestParams requestParams, CommonStringCallBack callBack);
}
