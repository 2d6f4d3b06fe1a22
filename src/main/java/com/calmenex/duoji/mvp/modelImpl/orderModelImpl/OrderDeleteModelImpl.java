/*
 * Builds an order delete request that carries the numeric order id as JSON in the form field data,
 * and sends it with deleteOrder as a GET.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderDeleteModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderDeleteModelImpl implements OrderDeleteModel {
    @Override
    public void deleteOrder(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestDeleteOrder(int orderNo) {
        RequestParams params = new RequestParams("https://shop-api.example//order/delete");
        JSONObject jsonObject = new JSONObject();
        // For orderNo 12, the data field holds {"id":12}. No token header is set here.
        jsonObject.put("id", orderNo);
        params.addBodyParameter("data", jsonObject.toJSONString());
        return params;
    }
}
