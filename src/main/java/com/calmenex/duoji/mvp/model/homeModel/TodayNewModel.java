package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Banner data takes no arguments; the type list is paged by pageNum.
 */
public interface TodayNewModel {
    void getBannerData(IHttpCallBack httpCallBack);
    void getTypeListData(int topicId, int pageNum, IHttpCallBack iHttpCallBack);
}
