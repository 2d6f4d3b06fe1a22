/*
 * getMainTheme sends caller-built xUtils RequestParams and returns nothing. The result reaches the
 * given CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.mainModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of HomeThemeModelImpl.
 */
public interface HomeThemeModel {

    void getMainTheme(RequestParams params, CommonStringCallBack callBack);
}
