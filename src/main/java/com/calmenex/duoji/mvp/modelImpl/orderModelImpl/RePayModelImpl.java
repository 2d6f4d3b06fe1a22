/*
 * Sends a body-less POST that re-buys an earlier order. The order id goes into the URL path, the
 * header options come from getHeadToken, and the reply goes to the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.RePayModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 再次支付
 */
public class RePayModelImpl extends ModelParams implements RePayModel {
    @Override
    public void getRePayInfo(String agin_orderid, IHttpCallBack iHttpCallBack) {
        //再次支付
        HttpHelper.getInstance().post("https://api.store.example/order/"
                +agin_orderid
                +"/again-buy", null, getHeadToken(), iHttpCallBack);
    }
}
