/*
 * Declares the clothing data request, sending RequestParams and returning the reply through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 服装
 * model层实现接口
 */

public interface DressClassModel {

    void getDressData(RequestParams requestParams,CommonStringCallBack callBack);

}
