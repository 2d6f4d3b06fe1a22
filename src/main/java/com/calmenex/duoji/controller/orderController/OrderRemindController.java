/*
 * Sends a remind request for one order and passes the parsed JSON reply, or the error message, to
 * the remind view. The call is posted to a Handler, so it starts after the current message on the
 * controller's thread.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.orderModel.OrderRemindModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderRemindModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class OrderRemindController {
    private OrderRemindView view;
    private Handler handler;
    private OrderRemindModel model;

    public OrderRemindController(OrderRemindView view) {
        this.view = view;
        handler = new Handler();
        // The model is created per controller.
        model = new OrderRemindModelImpl();
    }

    /**
     * The orderId string goes unchanged into the remindOrder parameter builder.
     */
    public void orderRemind(final String orderId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.remindOrder(OrderRemindModelImpl.remindOrder(orderId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The view receives the whole parsed object and decides for itself whether
                        // the reminder was accepted.
                        view.setOrderRemindOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The message may be null.
                        view.setOrderRemindOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
