/*
 * Sends a delete request for one order by its int id and tells the delete view whether the server
 * reported success. The request is posted to a Handler bound to the constructing thread. The
 * caller's list position is echoed back so the view can remove the matching row.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderDeleteModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderDeleteModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderDeleteView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class OrderDeleteController {
    private OrderDeleteModel orderDeleteModel = new OrderDeleteModelImpl();
    private OrderDeleteView orderDeleteView;
    /**
     * Posted tasks run on the Looper of the thread that created the Handler.
     */
    private Handler handler;

    public OrderDeleteController(OrderDeleteView orderDeleteView) {
        this.orderDeleteView = orderDeleteView;
        // Building the controller on a thread without a Looper makes this Handler constructor
        // throw.
        handler = new Handler();
    }

    /**
     * The position is not sent to the server; it only travels back to the view.
     */
    public void deleteOrder(final int orderId, final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                orderDeleteModel.deleteOrder(OrderDeleteModelImpl.requestDeleteOrder(orderId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The view gets just the reply's "success" field, which is null when the
                        // field is absent.
                        orderDeleteView.deleteOrderOnSuccess(jsonObject.getBoolean("success"), position);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Failure reports carry only the exception message, which may be null.
                        orderDeleteView.deleteOrderOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
