/*
 * Marks an order received with a POST to /order/{number}?arrive, with token headers and no body;
 * this is the same request OrderDetailModelImpl.setOrderTaked builds, and "A1" gives
 * ".../order/A1?arrive".
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderTakeModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 确认收获标记
 */
public class OrderTakeModelImpl extends ModelParams implements OrderTakeModel {
    @Override
    public void takeOrder(String orderNumber, IHttpCallBack httpCallBack) {
       String orderUrl= "https://api.mall.example/order/";
        orderUrl=orderUrl+orderNumber+"?arrive";
        HttpHelper.getInstance().post(orderUrl, null,getHeadToken(), httpCallBack);
    }
}
