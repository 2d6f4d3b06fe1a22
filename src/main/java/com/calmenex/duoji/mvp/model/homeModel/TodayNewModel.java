package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Banner data takes no arguments; the type list is paged by id.
 */
public interface TodayNewModel {
    void getBannerData(IHttpCallBack httpCallBack);
    void getTypeListData(int page, int id, IHttpCallBack iHttpCallBack);
}
