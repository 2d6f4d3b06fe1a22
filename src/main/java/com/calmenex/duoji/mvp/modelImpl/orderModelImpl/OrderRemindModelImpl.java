/*
 * Sends a reminder for an order as a POST to /order/{number}/sendTrace with token headers and no
 * body.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderRemindModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderRemindModelImpl extends ModelParams implements OrderRemindModel {
    /**
     * 参数请求
     *
     * @param orderNumbers
     * @param httpCallBack
     */
    @Override
    public void remindOrder(String orderNumbers, IHttpCallBack httpCallBack) {
        String remindOrderUrl = "https://api.mall.example/order/";
        // The argument goes into the path as is, without encoding; e.g. "A1" gives
        // ".../order/A1/sendTrace".
        remindOrderUrl = remindOrderUrl + orderNumbers + "/sendTrace";
        HttpHelper.getInstance().post(remindOrderUrl, null, getHeadToken(), httpCallBack);

    }
}
