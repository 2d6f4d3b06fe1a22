/*
 * Declares the home page data request, sending RequestParams and answering through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 首页
 * model层实现接口
 */

public interface HomeModel {

    void getHomeData(RequestParams requestParams,CommonStringCallBack callBack);

}
