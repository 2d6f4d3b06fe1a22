/*
 * Starts a payment for an order and fetches payment data by number, both through the pay model.
 * Each call is posted to a Handler, the raw reply is logged with a "[pay info]" prefix, and the
 * parsed JSON goes to the pay view. getPayData reports both its result and its error through
 * overloads of the view's getPayData method.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.orderModel.PayModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.PayModelImpl;
import com.calmenex.duoji.uiView.orderView.PayView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

public class PayController {
    private PayModel payModel = new PayModelImpl();
    private PayView payView;
    private Handler handler;

    public PayController(PayView payView) {
        this.payView = payView;
        // Handler binds to the Looper of the thread that builds the controller.
        handler = new Handler();
    }

    /**
     * The order number and pay type go unchanged to PayModelImpl.requestPay, and the parsed reply
     * reaches requestPayOnSuccess.
     */
    public void requestPay(final String orderNumber, final String payType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                payModel.requestPay(PayModelImpl.requestPay(orderNumber, payType), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Logs the full reply body before parsing.
                        Log.d("[pay info]: " + result);
                        payView.requestPayOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        payView.requestPayOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * The no string alone identifies the payment data to fetch.
     */
    public void getPayData(final String no) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                payModel.getPayData(PayModelImpl.getPayData(no), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.d("[pay info]: " + result);
                        payView.getPayData(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Errors go to getPayData with the message String, an overload separate
                        // from the JSONObject one used on success.
                        payView.getPayData(ex.getMessage());
                    }
                });
            }
        });
    }
}
