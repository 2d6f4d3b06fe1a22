/*
 * Fetches the logistics trace for one order with a GET whose path holds the order id, using
 * getHeadToken's options and passing the server reply to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.publicModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.publicModel.ConveyModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 物流信息
 */
public class ConveyModelImpl extends ModelParams implements ConveyModel {
    @Override
    public void getConveyInfo(String id, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/order/"+id+"/trace", null, getHeadToken(), iHttpCallBack);
    }
}
