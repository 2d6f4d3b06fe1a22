/*
 * Fetches reason data and order data through one OrderResonModel and reports each to its own pair
 * of view methods. Both methods call a model method named getReson and differ only in argument
 * type, int or String, so the overload Java picks decides which request is sent.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.OrderResonModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderResonModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderResonView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderResonController {

    private OrderResonView view;
    private OrderResonModel model;

    public OrderResonController(OrderResonView view) {
        this.view = view;
        model = new OrderResonModelImpl();
    }

    /**
     * The int key selects the int overload of getReson; the reply goes to getResaonOnSuccess, and
     * a failure goes to getResonOnFail.
     */
    public void getReson(int key){
        model.getReson(key, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                view.getResaonOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getResonOnFail(errorMsg);
            }
        });
    }

    public void getData(String orderMasterId){
        // Passing a String selects the String overload of getReson; its reply goes to
        // getOrderDataOnSuccess and getOrderDataOnFail, not to the reason methods.
        model.getReson(orderMasterId, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                view.getOrderDataOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getOrderDataOnFail(errorMsg);
            }
        });
    }
}
