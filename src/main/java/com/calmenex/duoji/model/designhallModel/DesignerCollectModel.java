/*
 * Declares paired requests to collect a designer and to cancel that collection, both using
 * RequestParams and CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface DesignerCollectModel {
    void designerCollect(RequestParams requestParams, CommonStringCallBack callBack);

    void designerCancelCollect(RequestParams requestParams, CommonStringCallBack callBack);
}
