/*
 * Loads an order's details and marks an order as taken, passing each to OrderDetailModel. Both
 * methods parse a successful reply into a JSONObject for the view and pass failures on as plain
 * messages. Each method has its own success and fail view methods.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderDetailModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderDetailModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderDetailView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderDetailController {

    private OrderDetailView view;
    private OrderDetailModel model;

    public OrderDetailController(OrderDetailView view) {
        this.view = view;
        model = new OrderDetailModelImpl();
    }

    public void getOrderDetail(String id){
        model.getOrderDetail(id, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                view.getOrderDetailOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.getOrderDetailOnFail(errorMsg);
            }
        });
    }

    public void takeOrder(String id) {
        // takeOrder calls the model's setOrderTaked and reports through the setOrderTaked view
        // methods; the id is passed unchanged.
        model.setOrderTaked(id, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                view.setOrderTakedOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.setOrderTakedOnFail(errorMsg);
            }
        });
    }
}
