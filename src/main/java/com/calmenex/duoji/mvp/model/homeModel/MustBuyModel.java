/*
 * Pages must-buy data by typeId and page, and fetches notification data by id, through
 * IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface MustBuyModel {
    void getMustBuyData(int typeId,int page,IHttpCallBack httpCallBack);

    void getNotifiData(int id,IHttpCallBack httpCallBack);
}
