/*
 * Requests the index invite ad and the home data for a given day, each through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface HomeModel {
    void getIndexInviteAd(IHttpCallBack iHttpCallBack);
    void getHomeData(int day,IHttpCallBack httpCallBack);
}
