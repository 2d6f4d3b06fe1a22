package com.calmenex.duoji.modelImpl.cartModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.cartModel.CartAddModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class CartAddModelImpl implements CartAddModel {
    @Override
    public void addCart(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.post(params,commonStringCallBack);
    }

    /**
     * Sent as a POST because the selected properties go in the JSON body.
     */
    @Override
    public void getSizeColor(RequestParams params, CommonStringCallBack commonStringCallBack) {

        NetUtil.post(params,commonStringCallBack);
    }

    @Override
    public void getBuyNow(RequestParams params, CommonStringCallBack commonStringCallBack) {

        NetUtil.post(params,commonStringCallBack);
    }

    @Override
    public void getSkipeNum(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params,commonStringCallBack);
    }

    /**
     * Adds count units of productNumber. The first argument is sent as propertyCollection, and the
     * token header is set even when empty.
     */
    public static RequestParams requestAddCart(String customerId, String productId,int amount) {
        String url = "https://api.mall.example/user/cart";
        RequestParams paramsShare = new RequestParams(url);
        JSONObject object = new JSONObject();
        object.put("propertyCollection", customerId);
        object.put("productNumber", productId);
        object.put("count", amount);
        paramsShare.addHeader("token", Constants.TOKEN_VALUE);
        paramsShare.setBodyContent(object.toJSONString());
        return paramsShare;
    }

    /**
     * Example: number "A1" posts {"properties":...} to .../product/A1/repertory, with no token
     * header.
     */
    public static RequestParams requestGetSizeColor(String number, String properties) {
        String url = "https://api.mall.example/product/"+number+"/repertory";
        RequestParams paramsShare = new RequestParams(url);
        JSONObject object = new JSONObject();
        object.put("properties", properties);
        paramsShare.setBodyContent(object.toJSONString());
        return paramsShare;
    }

    /**
     * Sends the product number, chosen properties and count in the body, with the token header
     * always set.
     */
    public static RequestParams requestBuyNow(String number, String property, int count) {
        String url = "https://api.mall.example/user/order/single/confirm";
        RequestParams paramsShare = new RequestParams(url);
        JSONObject object = new JSONObject();
        object.put("productNumber", number);
        object.put("propertyCollection",property);
        object.put("count", count);
        paramsShare.setBodyContent(object.toJSONString());
        paramsShare.setHeader("token", Constants.TOKEN_VALUE);
        return paramsShare;
    }

    /**
     * Example: skipeId 9 requests .../product/rob/9/robCount; the token header is attached only
     * when a token is held.
     */
    public static RequestParams requestSkipeNum(int skipeId) {
        String url = "https://api.mall.example/product/rob/"+skipeId+"/robCount";
        RequestParams paramsShare = new RequestParams(url);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE))
            paramsShare.setHeader("token", Constants.TOKEN_VALUE);
        return paramsShare;
    }
}
