/*
 * Checks stock before ordering with a POST carrying token headers, through two overloads that
 * mirror the cart and single-product split. One sends the cart IDs to checkRepertory; the other
 * sends the product number, selection and count to checkRepertorySingle.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderNoGoodsModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

public class OrderNoGoodsModelImpl extends ModelParams implements OrderNoGoodsModel {
    @Override
    public void getOrderNoGoods(ArrayList<CharSequence> cartIds, IHttpCallBack httpCallBack) {
        String orderNoGoodsUrl = "https://api.mall.example/order/checkRepertory";

        ArrayMap<String, Object> para = new ArrayMap<>();
        // cartIds goes into the body as the list object itself, not as an array, and a null list
        // is not filtered out.
        para.put("cartIds", cartIds);
        HttpHelper.getInstance().post(orderNoGoodsUrl, para, getHeadToken(), httpCallBack);

    }

    @Override
    public void getOrderNoGoods(String productNumber, String propertyCollection, int count, IHttpCallBack httpCallBack) {
        String orderNoGoodsUrl = "https://api.mall.example/order/checkRepertorySingle";

        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("productNumber", productNumber);
        para.put("propertyCollection", propertyCollection);
        para.put("count", count);

        HttpHelper.getInstance().post(orderNoGoodsUrl, para, getHeadToken(), httpCallBack);

    }

}
