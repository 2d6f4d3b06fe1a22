/*
 * Builds a confirm-receipt request whose form field data holds the order id as JSON under id.
 * takeOrder sends it as a GET.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.OrderTakeModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class OrderTakeModelImpl implements OrderTakeModel {
    @Override
    public void takeOrder(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestTakeOrder(int orderNo) {
        RequestParams params = new RequestParams("https://shop-api.example//order/reciveGoods");
        JSONObject jsonObject = new JSONObject();
        // For orderNo 57, the data field holds {"id":57}. No token header is set.
        jsonObject.put("id", orderNo);
        params.addBodyParameter("data", jsonObject.toJSONString());
        return params;
    }
}
