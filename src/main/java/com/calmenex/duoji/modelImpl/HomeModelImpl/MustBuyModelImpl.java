package com.calmenex.duoji.modelImpl.HomeModelImpl;

import com.calmenex.duoji.model.homeModel.MustBuyModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class MustBuyModelImpl implements MustBuyModel {
    @Override
    public void getMustBuyData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getMustBuyData(int type, int pageNum) {
        String url;
        // A negative type drops the type filter. Pages hold 10 items, e.g. type 2, page 1 gives
        // ?type=2&page=1&limit=10.
        if (type > -1) {
            url = "https://api.mall.example/product/buy-list?type=" + type + "&page=" + pageNum + "&limit=10";
        } else {
            url = "https://api.mall.example/product/buy-list?&page=" + pageNum + "&limit=10";

        }
        RequestParams params = new RequestParams(url);
        return params;
    }
    /**
     * Reports a successful share for the given buy-list id, with no token header.
     */
    public static RequestParams getNotifiData(int id){

        RequestParams params = new RequestParams("https://api.mall.example/product/buy-list/share-success?id=" + id);
        return params;
    }

}
