/*
 * Fetches repayment information for an order and passes it to the repay view as a typed entity.
 * The request is posted to a Handler, the raw reply is logged with a "[repay]" prefix, and
 * fastjson maps the JSON into a PayInfoEntity by field name.
 */
package com.calmenex.duoji.controller.orderController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.PayInfoEntity;
import com.calmenex.duoji.model.orderModel.RePayModel;
import com.calmenex.duoji.modelImpl.orderModelImpl.RePayModelImpl;
import com.calmenex.duoji.uiView.orderView.RePayView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

public class RePayController {
    private RePayModel rePayModel = new RePayModelImpl();
    private RePayView rePayView;
    private Handler handler;

    public RePayController(RePayView rePayView) {
        this.rePayView = rePayView;
        // Handler ties posted work to the constructing thread's Looper.
        handler = new Handler();
    }

    /**
     * The int orderId goes into requestGetRePayInfo, and the result arrives later through the view
     * callbacks.
     */
    public void getRePayInfo(final int orderId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                rePayModel.getRePayInfo(RePayModelImpl.requestGetRePayInfo(orderId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.d("[repay]: " + result);
                        // Unlike the other controllers, this one binds the reply to PayInfoEntity;
                        // JSON fields with no matching property are not mapped.
                        rePayView.getRepayInfoOnSuccess(JSON.parseObject(result, PayInfoEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Only the exception message reaches the view.
                        rePayView.getRePayInfoOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
