/*
 * Confirms receipt of an order. takeOrder sends the order id through OrderTakeModel and reports
 * either the parsed response or the error string to the OrderTakeView given at construction.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderTakeModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderTakeModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 确定收货 */
public class OrderTakeController {
    private OrderTakeView orderTakeView;
    private OrderTakeModel orderTakeModel=new OrderTakeModelImpl();

    public OrderTakeController(OrderTakeView orderTakeView) {
        this.orderTakeView = orderTakeView;
    }

    /**
     * 确定收货
     *
     * @param orderId
     */
    public void takeOrder(String orderId,int positon) {
        orderTakeModel.takeOrder(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                JSONObject object=JSON.parseObject(response);
                // positon is never sent to the model. The callback captures it only so the view
                // can match the result to the list position it was called with.
                orderTakeView.takeOrderOnSuccess(object,positon);
            }

            @Override
            public void onErrorBack(String error) {
                orderTakeView.takeOrderOnFail(error);
            }
        });
    }
}
