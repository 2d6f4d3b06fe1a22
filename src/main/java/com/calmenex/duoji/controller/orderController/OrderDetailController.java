/*
 * Fetches one order's details for the detail view. The request is posted to a Handler, so it
 * starts on the controller's thread after the current message ends. The JSON reply is parsed and
 * passed to the view whole, and a failure passes only the exception message.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.OrderDetailModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderDetailModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderDetailView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class OrderDetailController {
    private OrderDetailView view;
    private Handler handler;
    private OrderDetailModel model;

    public OrderDetailController(OrderDetailView view) {
        this.view = view;
        // Handler binds to the constructing thread's Looper; build the controller on a Looper
        // thread such as the UI thread.
        handler = new Handler();
        model = new OrderDetailModelImpl();
    }

    /**
     * The orderId string goes unchanged into requestGetOrderDetail, and the result arrives later
     * through the view callbacks, not as a return value.
     */
    public void getOrderDetail(final String orderId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getOrderDetail(OrderDetailModelImpl.requestGetOrderDetail(orderId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        view.getOrderDetailOnSuccess(jsonObject);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Only the message reaches the view, and it may be null for exceptions
                        // created without one.
                        view.getOrderDetailOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
