/*
 * Wraps the payment calls, all with token headers: requestPay posts the order number to a payment
 * path chosen by the pay string, and two GETs read the order's price and status.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.PayModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class PayModelImpl extends ModelParams implements PayModel {
    @Override
    public void requestPay(String orderNumber, String pay, IHttpCallBack httpCallBack) {

        // pay becomes the last path segment as given, e.g. "x" yields ".../order/pay/x"; the order
        // number travels in the body under "orderId", not in the path.
        String url = "https://api.mall.example/order/pay/" + pay;
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("orderId", orderNumber);
        HttpHelper.getInstance().post(url, para, getHeadToken(), httpCallBack);
    }

	@Override
	public void getPayData(String orderNumber, IHttpCallBack httpCallBack) {
		String url="https://api.mall.example/order/"+orderNumber+"/price";
		HttpHelper.getInstance().get(url, null, getHeadToken(), httpCallBack);
	}
	@Override
	public void getPayState(String orderNumber, IHttpCallBack httpCallBack) {
		
		String url="https://api.mall.example/order/"+orderNumber+"/status";
		HttpHelper.getInstance().get(url, null, getHeadToken(), httpCallBack);
	}
}
