/*
 * Fetches a reason list with a GET, filtered by the integer type given to getRson, and always sets
 * the token header.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.OrderResonModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderResonModelImpl implements OrderResonModel {
    @Override
    public void getReson(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getRson(int type) {
        // For type 2, the query string is ?type=2.
        RequestParams params = new RequestParams("https://shop-api.example/services/reason?type=" + type);
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
