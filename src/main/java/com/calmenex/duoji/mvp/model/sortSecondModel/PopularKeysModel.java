/*
 * Loads the popular keys from RequestParams that the caller filled in; the reply string goes to
 * the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of PopularKeysModelImpl.
 */
public interface PopularKeysModel {

    void getPopularKeys(RequestParams params, CommonStringCallBack commonStringCallBack);
}
