/*
 * Fetches the message list for the message center: requestMessage builds the params and getMessage
 * sends them with NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.userInfoModel.MessageCenterModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 消息中心Model的实现类
 */

public class MessageCenterModelImpl implements MessageCenterModel {
	@Override
	public void getMessage(RequestParams params, CommonStringCallBack callBack) {
		NetUtil.get(params, callBack);
	}


	public static RequestParams requestMessage() {
		String url = "https://app.shop.example/user/message";
		RequestParams params = new RequestParams(url);
		// The token header is added unconditionally from Constants.TOKEN_VALUE, even when it is
		// empty.
		params.addHeader("token", Constants.TOKEN_VALUE);
		return params;
	}
}
