/*
 * Loads pages of orders, either filtered only by order state or also by a search keyword. Both
 * public methods post to a Handler and send their parameters through the same model call. Both
 * report to the same view callbacks, so the view cannot tell a plain listing from a search result.
 * Raw replies and error messages are logged under the "params" tag before they reach the view.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.orderModel.OrderListModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.OrderListModelImpl;
import com.calmenex.duoji.uiView.orderView.OrderListView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

public class OrderListController {
    private OrderListModel orderListModel = new OrderListModelImpl();
    private OrderListView orderListView;
    private Handler handler;

    public OrderListController(OrderListView orderListView) {
        this.orderListView = orderListView;
        handler = new Handler();
    }

    /**
     * orderStates and pageNum pass straight into requestGetOrderList; paging starts from whatever
     * page number the caller supplies.
     */
    public void getOrderList(final int orderStates, final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null keyword is what separates a plain listing from getSerachOrderList, which
                // passes the user's keyword in the same position.
                orderListModel.getOrderList(OrderListModelImpl.requestGetOrderList(orderStates, pageNum, null), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Logs the full response body before parsing it.
                        Log.i("params", result);
                        JSONObject object = JSON.parseObject(result);
                        orderListView.getOrderListOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // String.valueOf turns a null message into the text "null" for the log,
                        // while the view still receives the raw, possibly null, message.
                        Log.i("params", String.valueOf(ex.getMessage()));
                        orderListView.getOrderListOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void getSerachOrderList(final int orderStates, final int pageNum, final String keyWord) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same flow as getOrderList; only the keyword argument differs.
                orderListModel.getOrderList(OrderListModelImpl.requestGetOrderList(orderStates, pageNum, keyWord), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.i("params", result);
                        JSONObject object = JSON.parseObject(result);
                        // Search results go to getOrderListOnSuccess, just like unfiltered pages.
                        orderListView.getOrderListOnSuccess(object);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        Log.i("params", String.valueOf(ex.getMessage()));
                        orderListView.getOrderListOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
