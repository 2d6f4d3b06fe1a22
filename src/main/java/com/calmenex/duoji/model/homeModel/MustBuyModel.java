/*
 * Declares one request for must-buy data, answered through a CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface MustBuyModel {
    void getMustBuyData(RequestParams requestParams, CommonStringCallBack callBack);
}
