package com.calmenex.duoji.model.classroomModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Loads style detail and sends praise. The caller builds all parameters.
 */
public interface StyleDetailModel {

    void getStyleDetail(RequestParams requestParams,CommonStringCallBack callBack);


    void doPraise(RequestParams requestParams, CommonStringCallBack callBack);
}
