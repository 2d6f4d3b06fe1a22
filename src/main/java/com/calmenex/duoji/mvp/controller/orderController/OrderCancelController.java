/*
 * Cancels or deletes an order through OrderCancelModel and reports the outcome to OrderCancelView.
 * Each call takes a position that is never sent to the model; it is only handed back to the view's
 * success method alongside the parsed JSON reply. Failures from all three methods go to the same
 * cancelOrderOnFail method, and without a position.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderCancelModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderCancelModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderCancelController {
    /**
     * Created when the field is initialised, so it exists before the constructor body runs.
     */
    private OrderCancelModel orderCancelModel = new OrderCancelModelImpl();
    private OrderCancelView orderCancelView;

    public OrderCancelController(OrderCancelView orderCancelView) {
        this.orderCancelView = orderCancelView;
    }

    public void cancelOrder(String orderId , int position){
        // Sends an empty string as the reason; the three-argument form sends the caller's reason
        // instead.
        orderCancelModel.cancelOrder(orderId, "" , new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // position is captured from the method argument, so each reply is paired with the
                // position given when that request was made.
                orderCancelView.cancelOrderOnSuccess(jsonObject , position);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderCancelView.cancelOrderOnFail(errorMsg);
            }
        });
    }
    /**
     * reason is passed to the model unchanged as the reason text.
     */
    public void cancelOrder(String orderId , int position , String reason){
        orderCancelModel.cancelOrder(orderId, reason , new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderCancelView.cancelOrderOnSuccess(jsonObject , position);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderCancelView.cancelOrderOnFail(errorMsg);
            }
        });
    }

    public void deleteOrder(String orderId  , int position){
        orderCancelModel.deleteOrder(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderCancelView.deleteOrderOnSuccess(jsonObject , position);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                // A failed delete is reported through cancelOrderOnFail, so the view cannot tell a
                // failed delete from a failed cancel.
                orderCancelView.cancelOrderOnFail(errorMsg);
            }
        });
    }
}
