/*
 * Loads the season hot data from caller-built RequestParams; the response string is handed to the
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of SeasonHotModelImpl.
 */
public interface SeasonHotModel {

    void getSeasonHot(RequestParams params, CommonStringCallBack commonStringCallBack);
}
