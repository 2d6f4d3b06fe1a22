/*
 * Declares the request for the thirty-style list, answered through the httpUtil
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.classroomModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 30款
 * model层实现接口
 */

public interface StyleModel {

    void getStyle(RequestParams requestParams,CommonStringCallBack callBack);

}
