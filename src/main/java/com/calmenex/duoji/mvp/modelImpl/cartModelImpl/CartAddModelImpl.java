package com.calmenex.duoji.mvp.modelImpl.cartModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.cartModel.CartAddModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class CartAddModelImpl extends ModelParams implements CartAddModel {
    /**
     * Adds count units of productNumber. The first argument is sent as propertyCollection.
     */
    @Override
    public void addCart(String propertyCollection, String productNumber, int count, IHttpCallBack callback) {
        String url = "https://api.mall.example/user/cart";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("propertyCollection", propertyCollection);
        para.put("productNumber", productNumber);
        para.put("count", count);
        HttpHelper.getInstance().post(url, para, getHeadTokenType(), callback);
    }

    /**
     * Sent as a POST because the selected properties go in the JSON body.
     * Example: number "A1" posts {"properties":...} to .../product/A1/repertory, with no token
     * header.
     */
    @Override
    public void getSizeColor(String number, String properties, IHttpCallBack callback) {
        String url = "https://api.mall.example/product/" + number + "/repertory";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("properties", properties);
        HttpHelper.getInstance().post(url, para, getHeadType(), callback);
    }

    /**
     * Sends the product number, chosen properties and count in the body, with the token header.
     */
    @Override
    public void getBuyNow(String number, String property, int count, List<String> joins, IHttpCallBack callback) {
        String url = "https://api.mall.example/user/order/single/confirm";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("productNumber", number);
        para.put("propertyCollection", property);
        para.put("count", count);
        HttpHelper.getInstance().post(url, para, getHeadTokenType(), callback);
    }

    /**
     * Example: skipeId 9 requests .../product/rob/9/robCount; the token header is attached only
     * when a token is held.
     */
    @Override
    public void getSkipeNum(int skipeId, IHttpCallBack callback) {
        String url = "https://api.mall.example/product/rob/" + skipeId + "/robCount";
        HttpHelper.getInstance().get(url, null, getHeadToken(), callback);
    }
}
