/*
 * Declares two discover requests, one fetching shares and one praising, each with RequestParams
 * and a CommonStringCallBack.
 */
package com.calmenex.duoji.model.discoverModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface ShareModel {

    void getShare(RequestParams requestParams, CommonStringCallBack callBack);

    void doPraise(RequestParams requestParams, CommonStringCallBack callBack);

}
