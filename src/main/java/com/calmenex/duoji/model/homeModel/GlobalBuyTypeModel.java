/*
 * Declares two requests, one for global-buy types and one for a global-buy detail, each answered
 * through CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface GlobalBuyTypeModel {

    void getGlobalBuyType(RequestParams requestParams,CommonStringCallBack callBack);
    void getGlobalBuyDetail(RequestParams requestParams,CommonStringCallBack callBack);
}
