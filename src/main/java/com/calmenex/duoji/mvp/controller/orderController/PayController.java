/*
 * Drives the payment steps of an order through PayModel: requesting payment with a chosen mode,
 * fetching pay data, and querying the payment state. Each call either parses a successful response
 * with fastjson and hands it to the PayView, or passes the error text on.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.PayModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.PayModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.PayView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class PayController {
    private PayView payView;
    private PayModel payModel;

    public PayController(PayView payView) {
        this.payView = payView;
        // The model is created here rather than passed in, so every PayController owns its own
        // PayModelImpl.
        payModel = new PayModelImpl();
    }

    /**
     * 请求支付
     *  @param orderId
     * @param payMode
     */
    public void requestPay(String orderId, String payMode) {
        payModel.requestPay(orderId, payMode, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                payView.requestPayOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                payView.requestPayOnFail(error);
            }
        });
    }

    /**
     * 获取支付数据
     */
    public void getPayData(String orderId) {
        payModel.getPayData(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                payView.getPayData(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                // A failure goes to the same getPayData name but with the raw error string, so
                // PayView tells the two cases apart by argument type rather than through a
                // separate fail method.
                payView.getPayData(error);
            }
        });
    }

    /**
     * 获取支付结果请求
     */
    public void getPayState(String orderId) {
        payModel.getPayState(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                payView.getPayStataSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                payView.getPayStateFail(error);
            }
        });
    }
}
