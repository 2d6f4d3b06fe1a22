/*
 * Fetches one order's details. requestGetOrderDetail puts the order number in the path and always
 * sets the token, and getOrderDetail sends it as a GET.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.OrderDetailModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderDetailModelImpl implements OrderDetailModel {
    @Override
    public void getOrderDetail(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }


    /**
     * An empty orderNo leaves the URL ending in /user/order/ with a trailing slash.
     */
    public static RequestParams requestGetOrderDetail(String orderNo) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/" + orderNo);
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
