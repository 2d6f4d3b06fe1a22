/*
 * Posts order state changes by appending an action query to the order URL, both with token
 * headers: "?cancel" with an optional reason body, or "?delete" with no body.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderCancelModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class OrderCancelModelImpl extends ModelParams implements OrderCancelModel{

	@Override 
	public void cancelOrder(String orderNumber,String reason, IHttpCallBack httpCallBack) {
		String orderUrl = "https://api.mall.example/order/";
		ArrayMap<String, Object> para=new ArrayMap<>();
		// A null or empty reason leaves the body map empty rather than sending an empty "reason"
		// key.
		if (!TextUtils.isEmpty(reason)){
        	para.put("reason", reason);
		}

		orderUrl=orderUrl+orderNumber+"?cancel";
		HttpHelper.getInstance().post(orderUrl, para, getHeadToken(), httpCallBack);
		
	}

	@Override
	public void deleteOrder(String orderNumber, IHttpCallBack httpCallBack) {
		
		String orderUrl = "https://api.mall.example/order/";
		// For order "A1" this yields ".../order/A1?delete".
		orderUrl=orderUrl+orderNumber+"?delete";
		HttpHelper.getInstance().post(orderUrl, null, getHeadToken(), httpCallBack);
	}

}
