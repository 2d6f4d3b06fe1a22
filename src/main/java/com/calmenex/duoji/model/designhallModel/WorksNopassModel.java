/*
 * Declares one request for the nopass list, answered through a CommonStringCallBack.
 */
package com.calmenex.duoji.model.designhallModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface WorksNopassModel {
    void getNopassList(RequestParams requestParams, CommonStringCallBack callBack);
}
