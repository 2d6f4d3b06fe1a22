/*
 * Lists, deletes and bulk-favourites browsing-history records. Every request carries the headers
 * from getHeadToken().
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.BrowseRecordsModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * 浏览记录
 */
public class BrowseRecordsModelImpl extends ModelParams implements BrowseRecordsModel {

    @Override
    public void getBrowseRecords(int page, IHttpCallBack iHttpCallBack) {
        // The page size is fixed at 10, so page 1 yields "?page=1&limit=10".
        HttpHelper.getInstance().get("https://api.shop.example/product/seelog-new" + "?page=" + page +"&limit=10",null,getHeadToken(),iHttpCallBack);
    }

    @Override
    public void deleteBrowseRecords(List<String> productNumbers, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productNumbers",productNumbers);
        // A non-empty list sets removeType 1 and an empty list sets 0, and the list is sent in
        // both cases. A null list throws here, before any request.
        if (productNumbers.size() > 0) {
            params.put("removeType",1);
        } else {
            params.put("removeType",0);
        }
        HttpHelper.getInstance().post("https://api.shop.example/product/seelog",params,getHeadToken(),iHttpCallBack);
    }

    @Override
    public void addCollect(List<String> propertyCollections, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The list is passed as-is under "propertyCollections", with no empty or null check.
        params.put("propertyCollections",propertyCollections);
        HttpHelper.getInstance().post("https://api.shop.example/user/collect/multi/sku",params,getHeadToken(),iHttpCallBack);


    }
}
