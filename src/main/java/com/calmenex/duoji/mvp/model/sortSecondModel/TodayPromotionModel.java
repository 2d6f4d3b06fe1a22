/*
 * Loads today's promotion data from RequestParams prepared by the caller; the reply string is
 * handed to the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of TodayPromotionModelImpl.
 */
public interface TodayPromotionModel {

    void getTodayPromotion(RequestParams params, CommonStringCallBack commonStringCallBack);
}
