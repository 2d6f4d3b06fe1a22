/*
 * Sends order-cancel and order-delete requests and reports each outcome to the order cancel view.
 * Each public method posts a task to the Handler, so the request starts on the controller's thread
 * only after the current message finishes. The task then hands the request parameters to the model
 * together with a callback. That callback parses the JSON reply and calls the matching view
 * method, passing along the list position the caller gave.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.OrderCancelModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderCancelModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class OrderCancelController {
    /**
     * One model instance serves both cancel and delete; the two differ only in the request
     * parameters they build.
     */
    private OrderCancelModel orderCancelModel = new OrderCancelModelImpl();
    private OrderCancelView orderCancelView;
    private Handler handler;

    public OrderCancelController(OrderCancelView orderCancelView) {
        this.orderCancelView = orderCancelView;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the controller must be built on a thread that has a Looper, normally the UI thread, or
        // the constructor throws.
        handler = new Handler();
    }

    /**
     * The position is not sent to the server; it is only handed back to the view so it can update
     * the matching row.
     */
    public void cancelOrder(final String number, final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                orderCancelModel.cancelOrder(OrderCancelModelImpl.requestCancelOrder(number), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        String ret = jsonObject.getString("result");
                        boolean isSuc = false;
                        // The comparison is case-sensitive and safe when "result" is missing, so a
                        // reply of {"result":"ok"} gives true, while "OK", any other value or no
                        // field gives false.
                        if ("ok".equals(ret)) {
                            isSuc = true;
                        }

                        orderCancelView.cancelOrderOnSuccess(isSuc, position);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        orderCancelView.cancelOrderOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void deleteOrder(final String number, final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Deletion goes through the same model method as cancellation, with the parameters
                // built by requestDeleteOrder instead of requestCancelOrder.
                orderCancelModel.cancelOrder(OrderCancelModelImpl.requestDeleteOrder(number), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Unlike cancel, the parsed reply goes to the view whole, so the view
                        // decides whether the delete succeeded.
                        orderCancelView.deleteOrderOnSuccess(jsonObject, position);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Delete failures are reported through the same cancelOrderOnFail callback
                        // that cancel uses.
                        orderCancelView.cancelOrderOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
