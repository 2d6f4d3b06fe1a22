/*
 * Builds order delete and cancel requests that differ only in the query marker after the order
 * number. Either one is sent as a POST through cancelOrder, and both always carry the token
 * header.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.OrderCancelModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderCancelModelImpl implements OrderCancelModel {
    @Override
    public void cancelOrder(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestDeleteOrder(String orderNo) {

        // For orderNo "A1", the URL ends in /user/order/A1?delete, and no body is set.
        RequestParams params = new RequestParams("https://shop-api.example/user/order/" + orderNo + "?delete");
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestCancelOrder(String orderNo) {
        RequestParams params = new RequestParams("https://shop-api.example/user/order/" + orderNo + "?cancel");
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

}
