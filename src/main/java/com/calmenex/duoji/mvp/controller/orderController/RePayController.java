/*
 * Fetches repayment information for an order via RePayModel. It forwards either the
 * fastjson-parsed response or the error string to the RePayView bound at construction.
 */
package com.calmenex.duoji.mvp.controller.orderController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.orderModel.RePayModel;
import com.calmenex.duoji.mvp.modelImpl.orderModelImpl.RePayModelImpl;
import com.calmenex.duoji.mvp.uiView.orderView.RePayView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/* 重新支付 */
public class RePayController {
    private RePayView rePayView;
    private RePayModel rePayModel;

    public RePayController(RePayView rePayView) {
        this.rePayView = rePayView;
        rePayModel=new RePayModelImpl();
    }

    public void getRePayInfo(String orderId){
        // orderId is forwarded without checks, so a null or empty id reaches the model as it is.
        rePayModel.getRePayInfo(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                // The parsed object is passed whole, and the view reads whatever fields it needs.
                rePayView.getRepayInfoOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                rePayView.getRePayInfoOnFail(error);
            }
        });
    }
}
