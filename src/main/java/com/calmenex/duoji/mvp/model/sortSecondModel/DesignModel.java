/*
 * Two requests of the same shape, loading design data and sending a praise: the caller builds the
 * xUtils RequestParams and each reply string reaches the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of DesignModelImpl.
 */
public interface DesignModel {

    void getDesign(RequestParams params, CommonStringCallBack commonStringCallBack);

    void praise(RequestParams params, CommonStringCallBack commonStringCallBack);
}
