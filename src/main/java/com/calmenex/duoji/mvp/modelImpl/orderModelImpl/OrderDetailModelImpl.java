/*
 * Loads one order with a GET on /order/{number} and marks it received with a POST to the same path
 * plus "?arrive"; each call sends token headers and no parameters.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderDetailModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderDetailModelImpl extends ModelParams implements OrderDetailModel {
    @Override
    public void setOrderTaked(String orderNumber, IHttpCallBack httpCallBack) {
        String orderUrl = "https://api.mall.example/order/";
        // Builds the same URL and empty body as OrderTakeModelImpl.takeOrder, so both models send
        // the same request; e.g. "A1" becomes ".../order/A1?arrive".
        orderUrl = orderUrl + orderNumber + "?arrive";
        HttpHelper.getInstance().post(orderUrl, null, getHeadToken(), httpCallBack);
    }

    @Override
    public void getOrderDetail(String orderNumber, IHttpCallBack httpCallBack) {
        String orderDetailUrl = "https://api.mall.example/order/";
        orderDetailUrl = orderDetailUrl + orderNumber;
        HttpHelper.getInstance().get(orderDetailUrl, null, getHeadToken(), httpCallBack);
    }
}
