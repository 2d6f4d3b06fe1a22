/*
 * Fetches membership data: requestMyVipData builds the params and getMyVip sends them with
 * NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.MyVipModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class MyVipModelImpl implements MyVipModel {
	@Override
	public void getMyVip(RequestParams params, CommonStringCallBack callBack) {
		NetUtil.get(params, callBack);
	}
	public static RequestParams requestMyVipData(){
		RequestParams params = new RequestParams("https://app.shop.example/user/vip");
		// The token header is added only for a non-null, non-empty TOKEN_VALUE, and otherwise the
		// request carries no headers at all.
		if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
			params.addHeader("token",Constants.TOKEN_VALUE);
		}
		return params;
	}
}
