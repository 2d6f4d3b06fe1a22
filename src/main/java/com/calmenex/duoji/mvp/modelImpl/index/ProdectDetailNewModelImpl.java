/*
 * Builds product-detail and favourite requests and hands each to the shared HttpHelper singleton,
 * always with the header map from getHeadToken() inherited from ModelParams. Detail lookups are
 * GETs with the product number in the path. Adding and cancelling favourites are POSTs whose body
 * holds a list under the key "propertyCollections".
 */
package com.calmenex.duoji.mvp.modelImpl.index;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.index.ProductDetailNewModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ProdectDetailNewModelImpl extends ModelParams implements ProductDetailNewModel {
    @Override
    public void getProductDetail(String productNumber, IHttpCallBack httpCallBack) {
        String detailNewUrl = "https://api.mall.example/product/" + productNumber + "/newDetail";
        HttpHelper.getInstance().get(detailNewUrl, null,getHeadToken(), httpCallBack);
    }

    @Override
    public void getProductDetail(String productNumber, String propertyCollection, IHttpCallBack httpCallBack) {
        // Same endpoint as the one-argument overload, with the selection appended as a raw,
        // unencoded query value; e.g. number "P9" and collection "c1" give
        // ".../product/P9/newDetail?propertyCollection=c1".
        String detailNewUrl = "https://api.mall.example/product/" + productNumber + "/newDetail?propertyCollection=" + propertyCollection;
        HttpHelper.getInstance().get(detailNewUrl, null, getHeadToken(), httpCallBack);
    }

    @Override
    public void addProductCollect(String propertyCollection, IHttpCallBack httpCallBack) {
        String addProductCollectUrl = "https://api.mall.example/product/collect/multi/sku";
        ArrayMap<String, Object> para = new ArrayMap<>();
        List<String> paras = new ArrayList<>();
        // A single selection is wrapped in a one-element list so the body has the same list shape
        // that deleteProductCollect sends.
        paras.add(propertyCollection);
        para.put("propertyCollections", paras);
        HttpHelper.getInstance().post(addProductCollectUrl, para,getHeadToken(), httpCallBack);
    }

    @Override
    public void deleteProductCollect(List<String> propertyCollection, IHttpCallBack httpCallBack) {
        String addProductCollectUrl = "https://api.mall.example/product/collect/cancel/sku";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("propertyCollections", propertyCollection);
        HttpHelper.getInstance().post(addProductCollectUrl, para,getHeadToken(), httpCallBack);
    }
}
