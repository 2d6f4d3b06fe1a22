/*
 * Queries return information for one product in an order, and hands the parsed JSONObject or the
 * error text to a ReturnQueryView.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.userInfoModel.ReturnQueryModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ReturnQueryModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ReturnQueryView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ReturnQueryController {

    private ReturnQueryView view;
    private ReturnQueryModel model;

    /**
     * The model is built here with the controller, so each ReturnQueryController has its own
     * ReturnQueryModelImpl.
     */
    public ReturnQueryController(ReturnQueryView view) {
        this.view = view;
        model = new ReturnQueryModelImpl();
    }

    /**
     * orderId is a String while productId is an int, so callers must not swap or convert them.
     */
    public void getReturnQueryList(String orderId, int productId){
        // orderId and productId go to the model unchanged. The parsed reply reaches the view
        // whole.
        model.getQuery(orderId, productId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getReturnQueryOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                // Errors arrive as plain text and are passed on without parsing.
                view.getReturnQueryOnFail(error);
            }
        });
    }
}
