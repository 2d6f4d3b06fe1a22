/*
 * Loads the venue theme data from caller-built RequestParams; the response string is handed to the
 * CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.sortSecondModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of VenueThemeModelImpl.
 */
public interface VenueThemeModel {

    void getVenueTheme(RequestParams params, CommonStringCallBack commonStringCallBack);
}
