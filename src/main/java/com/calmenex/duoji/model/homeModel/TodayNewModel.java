/*
 * Declares the two requests behind the today's-new-styles screen, a type list and banner data,
 * both answered through CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * 今日新款
 * model层实现接口
 */

public interface TodayNewModel {

    void getTypeListData(RequestParams requestParams, CommonStringCallBack callBack);

    void getBannerData(RequestParams requestParams, CommonStringCallBack callBack);
}
