/*
 * Fetches a page of orders for a status, with or without a search key, from OrderListModel. Both
 * methods call the same model method and report through the same two view methods, so the view
 * receives plain and search results the same way and cannot tell which request a reply answers.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.orderModel.OrderListModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderListModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderListController {
    private OrderListModel orderListModel = new OrderListModelImpl();
    private OrderListView orderListView;

    public OrderListController(OrderListView orderListView) {
        this.orderListView = orderListView;
    }

    public void getOrderList(int orderStatus , int page){
        // null is passed as the key, which is how this form differs from getSerachOrderList;
        // orderStatus and page go through unchanged.
        orderListModel.getOrderList(orderStatus, page, null, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderListView.getOrderListOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderListView.getOrderListOnFail(errorMsg);
            }
        });
    }

    public void getSerachOrderList(int orderStatus , int page , String key){
        // Same model call as getOrderList but with the caller's key in place of null.
        orderListModel.getOrderList(orderStatus, page, key, new IHttpCallBack() {
            @Override
            public void successBack(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                orderListView.getOrderListOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                orderListView.getOrderListOnFail(errorMsg);
            }
        });
    }
}
