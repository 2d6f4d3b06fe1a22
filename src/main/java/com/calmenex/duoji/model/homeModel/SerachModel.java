/*
 * Declares two search lookups, one for hot words and one for keyword data, each answered through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.model.homeModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface SerachModel {

    void getHotWordData(RequestParams requestParams,CommonStringCallBack callBack);

    void getKeyWordData(RequestParams requestParams, CommonStringCallBack callBack);
}
