/*
 * Builds and sends the order payment requests: each static builder makes an xUtils RequestParams
 * with the token header, and the instance method of the same name passes it to NetUtil, which
 * reports the reply through the CommonStringCallBack. Paying is sent by POST and the price lookup
 * by GET.
 */
package com.calmenex.duoji.modelImpl.orderModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.orderModel.PayModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class PayModelImpl implements PayModel {

    @Override
    public void requestPay(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void getPayData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * 提交支付请求
     */
    public static RequestParams requestPay(String orderNo,String payWay){
        // The pay way is the last path segment, while the order number goes in a JSON body as
        // orderId.
        RequestParams params = new RequestParams("https://app.shop.example/user/order/pay/"+payWay);
        JSONObject param = new JSONObject();
        param.put("orderId", orderNo);
        params.setBodyContent(param.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    /**
     * 获得支付需要数据
     */
    public static RequestParams getPayData(String no){
        RequestParams params = new RequestParams("https://app.shop.example/user/order/"+no+"/price");
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
