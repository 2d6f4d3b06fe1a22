/*
 * Builds requests for a product detail page and for adding or removing collected products, then
 * sends them through NetUtil. Detail is fetched with a GET through getProductDetail, and both
 * collection changes go out as POST. Callers build params with the static methods before passing
 * them to these dispatch methods.
 */
package com.calmenex.duoji.modelImpl.index;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.index.ProductDetailNewModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class ProdectDetailNewModelImpl implements ProductDetailNewModel {
    @Override
    public void getProductDetail(RequestParams params, CommonStringCallBack callback) {
        NetUtil.get(params, callback);
    }

    @Override
    public void addProductCollect(RequestParams params, CommonStringCallBack callback) {
        NetUtil.post(params, callback);
    }

    @Override
    public void deleteProductCollect(RequestParams params, CommonStringCallBack callback) {
        NetUtil.post(params, callback);
    }

    /**
     * Builds the GET for one product by putting its id in the path. The token header is added only
     * when a token is set, so the request still goes out without one.
     */
    public static RequestParams requestSetPhone(String productId) {
        RequestParams params = new RequestParams("https://shop-api.example/product/" + productId);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

    public static RequestParams requestAddCollect(String productId) {
        RequestParams params = new RequestParams("https://shop-api.example/product/collect");
        // Unlike the detail request, this always adds the token header.
        params.addHeader("token", Constants.TOKEN_VALUE);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productNumber", productId);
        params.setBodyContent(jsonObject.toJSONString());
        return params;
    }

    public static RequestParams requestDeleteCollect(List<String> productIds) {
        RequestParams params = new RequestParams("https://shop-api.example/product/collect?cancel");
        params.addHeader("token", Constants.TOKEN_VALUE);
        JSONObject jsonObject = new JSONObject();
        // The list becomes a JSON array under productNumbers, so several products can be removed
        // in one call. An empty list sends an empty array.
        jsonObject.put("productNumbers", productIds.toArray());
        params.setBodyContent(jsonObject.toJSONString());
        return params;
    }
}
