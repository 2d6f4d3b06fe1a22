/*
 * Loads the venue data from RequestParams that the caller filled in; the reply arrives as a string
 * at the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of VenueModelImpl.
 */
public interface VenueModel {

    void getVenue(RequestParams params, CommonStringCallBack commonStringCallBack);
}
