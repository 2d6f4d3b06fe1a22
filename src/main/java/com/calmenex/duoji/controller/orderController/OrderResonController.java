/*
 * Fetches a list of reasons for a given type and passes the parsed JSON reply, or the error
 * message, to the reason view. The request is posted to a Handler bound to the thread that built
 * the controller.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.orderModel.OrderResonModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderResonModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderResonView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class OrderResonController {
    private OrderResonView view;
    private OrderResonModel model;
    private Handler handler;

    public OrderResonController(OrderResonView view) {
        this.view = view;
        model = new OrderResonModelImpl();
        // Handler binds to the constructing thread's Looper, so build the controller on a thread
        // that has one.
        handler = new Handler();
    }

    /**
     * The int type is the only input, and getRson turns it into request parameters.
     */
    public void getReson(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getReson(OrderResonModelImpl.getRson(type), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Success and failure use differently spelled callbacks:
                        // getResaonOnSuccess here and getResonOnFail below.
                        view.getResaonOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getResonOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
