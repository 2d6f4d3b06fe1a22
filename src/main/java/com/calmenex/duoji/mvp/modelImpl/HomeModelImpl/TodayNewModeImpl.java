/*
 * Loads the today-new listing: getBannerData fetches the type list, and getTypeListData fetches
 * one type's products ten per page; both are GETs with getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.TodayNewModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class TodayNewModeImpl extends ModelParams implements TodayNewModel {
    @Override
    public void getTypeListData(int topicId, int pageNum, IHttpCallBack callBack) {
        // Example: topicId 3 and pageNum 1 request /product/today_new/3?limit=10&page=1.
        String url = "https://api.mall.example/product/today_new/" + topicId + "?limit=10&page=" + pageNum;
        HttpHelper.getInstance().get(url, null, getHeadToken(), callBack);
    }

    @Override
    public void getBannerData(IHttpCallBack callBack) {
        String url = "https://api.mall.example/product/today_new/type";
        HttpHelper.getInstance().get(url, null, getHeadToken(), callBack);
    }
}
