/*
 * Sends one GET with the token headers and no parameters to the order's cancelOrderApply path; for
 * order "A1" the URL is ".../order/A1/cancelOrderApply", and the result arrives only through the
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderCancelApplyModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderCancelApplyModelImpl extends ModelParams implements OrderCancelApplyModel {
    @Override
    public void cancelApplyOrder(String orderNumber, IHttpCallBack httpCallBack) {

        String cancelOrderApplyUrl = "https://api.mall.example/order/" + orderNumber + "/cancelOrderApply";
        HttpHelper.getInstance().get(cancelOrderApplyUrl, null, getHeadToken(), httpCallBack);

    }
}
