/*
 * Loads the main excellent data from RequestParams that the caller prepared; the response is
 * delivered as a string to the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of MainExcellentModelImpl.
 */
public interface MainExcellentModel {

    void getMainExcellent(RequestParams params, CommonStringCallBack commonStringCallBack);
}
