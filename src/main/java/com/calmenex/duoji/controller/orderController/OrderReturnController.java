/*
 * Submits return or exchange requests to the server and reports the outcome to the return view.
 * requestOrderReturn posts to a Handler and passes the view only the reply's "success" flag.
 * applyOrderReturn starts its request straight away on the caller's thread and passes the view the
 * whole parsed reply. The class also exposes three string constants for callers.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.model.orderModel.OrderReturnModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderReturnModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

public class OrderReturnController {
    /**
     * Upper-case type codes: REFUND, RETURN and EXCHANGE.
     */
    public static final String reuturn_exchange_type_refund = "REFUND";
    public static final String reuturn_exchange_type_return = "RETURN";
    public static final String reuturn_exchange_type_exchange = "EXCHANGE";

    private OrderReturnModel orderReturnModel = new OrderReturnModelImpl();
    private OrderReturnView orderReturnView;
    private Handler handler;

    public OrderReturnController(OrderReturnView orderReturnView) {
        this.orderReturnView = orderReturnView;
        handler = new Handler();
    }

    /**
     * The request parameters are built from the whole entity by requestOrderReturnParams.
     */
    public void requestOrderReturn(final OrderReturnEntity orderReturnEntity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                orderReturnModel.requestOrderReturn(OrderReturnModelImpl.requestOrderReturnParams(orderReturnEntity), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // getBoolean yields null when "success" is absent, so the view sees only
                        // that flag and none of the other reply fields.
                        orderReturnView.requestOrderReturnOnSuccess(jsonObject.getBoolean("success"));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        orderReturnView.requestOrderReturnOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * No Handler post here: the model call starts at once on whatever thread calls this method.
     */
    public void applyOrderReturn(String orderNumber, int orderItemId, String desc, String num, List<String> images, String type, String reason) {
        // Every argument passes unchanged to applyOrderReturnParams, including the image list and
        // the type and reason strings.
        orderReturnModel.applyOrderReturn(OrderReturnModelImpl.applyOrderReturnParams(orderNumber, orderItemId, desc, num, images, type, reason), new CommonStringCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject jsonObject = JSON.parseObject(result);
                orderReturnView.applyReturnOnSuccess(jsonObject);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                orderReturnView.applyReturnOnFail(ex.getMessage());
            }
        });
    }
}
