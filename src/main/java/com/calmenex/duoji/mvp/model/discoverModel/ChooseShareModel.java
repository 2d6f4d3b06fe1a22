/*
 * Declares one request for choosing share data, answered through the httpUtil
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.discoverModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface ChooseShareModel {

    void getChooseShare(RequestParams requestParams, CommonStringCallBack callBack);
}
