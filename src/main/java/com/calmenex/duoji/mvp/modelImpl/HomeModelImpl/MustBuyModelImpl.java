/*
 * Builds GET requests for the must-buy product list, ten per page and optionally filtered by type,
 * and for the share-success notice; neither call passes a header argument.
 */
package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import com.calmenex.duoji.mvp.model.homeModel.MustBuyModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MustBuyModelImpl implements MustBuyModel {
    @Override
    public void getMustBuyData(int type, int pageNum, IHttpCallBack callBack) {
        String url;
        // A negative type drops the type filter, so type -1 and page 2 ask for page 2 unfiltered,
        // while type 0 still filters.
        if (type > -1) {
            url = "https://api.mall.example/product/buy-list?type=" + type + "&page=" + pageNum + "&limit=10";
        } else {
            url = "https://api.mall.example/product/buy-list?&page=" + pageNum + "&limit=10";
        }
        HttpHelper.getInstance().get(url, null, callBack);
    }

    @Override
    public void getNotifiData(int id, IHttpCallBack callBack) {
        HttpHelper.getInstance().get("https://api.mall.example/product/buy-list/share-success?id=" + id, null, callBack);
    }
}
