/*
 * Fetches the full message list: the static getMessageAll builds params with an optional token
 * header, and the instance getMessageAll sends them with NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.MessageAllModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class MessageAllModelImpl implements MessageAllModel {
	@Override
	public void getMessageAll(RequestParams params, CommonStringCallBack callBack) {
		NetUtil.get(params, callBack);
	}

	public static RequestParams getMessageAll() {
		RequestParams params = new RequestParams("https://app.shop.example/user/message");
		// The token header is set only when TOKEN_VALUE is neither null nor empty, so without a
		// stored token the request goes out with no headers.
		if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
			params.setHeader("token", Constants.TOKEN_VALUE);
		}
		return params;
	}

}
