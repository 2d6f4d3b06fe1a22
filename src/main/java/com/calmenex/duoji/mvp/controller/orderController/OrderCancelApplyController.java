/*
 * Sends an order id to the model to cancel an apply request, then gives the parsed JSON reply or
 * the error message to the view set in the constructor.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.OrderCancelApplyModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.OrderCancelApplyModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelApplyView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderCancelApplyController {

    private OrderCancelApplyView view;
    private OrderCancelApplyModel model;

    public OrderCancelApplyController(OrderCancelApplyView view) {
        this.view = view;
        model = new OrderCancelApplyModelImpl();
    }

    public void cancelApply(String id) {
        model.cancelApplyOrder(id, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                // Parsing happens inline; reply text that is not valid JSON makes fastjson throw
                // before the view is called.
                view.cancelApplyOnSuccess(JSON.parseObject(s));
            }

            @Override
            public void onErrorBack(String errorMsg) {
                view.cancelApplyOnFail(errorMsg);
            }
        });
    }

}
