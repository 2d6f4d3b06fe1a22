/*
 * Declares style detail and praise requests, both answering through the httpUtil package's
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.classroomModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface StyleDetailModel {

    void getStyleDetail(RequestParams requestParams,CommonStringCallBack callBack);


    void doPraise(RequestParams requestParams, CommonStringCallBack callBack);
}
