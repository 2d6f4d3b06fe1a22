/*
 * Sends an order id to OrderRemindModel as a reminder request and gives the parsed JSON reply or
 * the error message to the OrderRemindView set in the constructor.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.OrderRemindModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderRemindModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderRemindController {

    private OrderRemindView view;
    private OrderRemindModel model;

    public OrderRemindController(OrderRemindView view) {
        this.view = view;
        model = new OrderRemindModelImpl();
    }

    public void orderRemind(String id){
        model.remindOrder(id, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                view.setOrderRemindOnSuccess(JSON.parseObject(data));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.setOrderRemindOnFail(errorMsg);
            }
        });
    }

}
