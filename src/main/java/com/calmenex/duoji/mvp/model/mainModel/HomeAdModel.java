/*
 * One call that takes prepared xUtils RequestParams and reports the response through
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.mainModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of HomeAdModelImpl.
 */
public interface HomeAdModel {

    void getAdImage(RequestParams params, CommonStringCallBack callBack);
}
