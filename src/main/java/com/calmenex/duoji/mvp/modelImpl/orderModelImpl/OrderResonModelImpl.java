/*
 * Fetches after-sale data with GETs that carry token headers. The int overload loads the reason
 * list for a given type from the settings service; the String overload loads an order's
 * detailChange data.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderResonModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderResonModelImpl extends ModelParams implements OrderResonModel {
    /**
     * 参数请求
     *
     * @param type
     * @param httpCallBack
     */
    @Override
    public void getReson(int type, IHttpCallBack httpCallBack) {
        //获取退款原因请求
        String returnResonUrl = "https://api.mall.example/setting/services/reason?type=" + type;
        HttpHelper.getInstance().get(returnResonUrl, null,getHeadToken(), httpCallBack);
    }

    @Override
    public void getReson(String orderNumber, IHttpCallBack httpCallBack) {
        // The overload is chosen only by argument type, so an order number passed as a String
        // never reaches the reason-list URL.
        String returnResonUrl = "https://api.mall.example/order/"+orderNumber+"/detailChange";
        HttpHelper.getInstance().get(returnResonUrl, null, getHeadToken(), httpCallBack);
    }
}
