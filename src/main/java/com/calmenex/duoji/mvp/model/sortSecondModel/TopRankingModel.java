/*
 * Loads the top ranking data from caller-built RequestParams; the response string goes to the
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of TopRankingModelImpl.
 */
public interface TopRankingModel {

    void getTopRanking(RequestParams params, CommonStringCallBack commonStringCallBack);
}
