/*
 * Sends a take request for one order and tells the take view whether the server reported success.
 * The request is posted to a Handler, and the list position is echoed back so the view can update
 * that row.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.OrderTakeModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderTakeModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class OrderTakeController {
    private OrderTakeModel orderTakeModel = new OrderTakeModelImpl();
    private OrderTakeView orderTakeView;
    private Handler handler;

    public OrderTakeController(OrderTakeView orderTakeView) {
        this.orderTakeView = orderTakeView;
        // The no-argument Handler ties posted work to the constructing thread's Looper.
        handler = new Handler();
    }

    /**
     * The order id is an int here. The position is not sent to the server and only comes back to
     * the view.
     */
    public void takeOrder(final int orerId, final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                orderTakeModel.takeOrder(OrderTakeModelImpl.requestTakeOrder(orerId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Only the "success" field of the reply reaches the view; getBoolean gives
                        // null when it is missing.
                        orderTakeView.takeOrderOnSuccess(jsonObject.getBoolean("success"), position);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Reported through takeOrderOnFail with just the exception message.
                        orderTakeView.takeOrderOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
