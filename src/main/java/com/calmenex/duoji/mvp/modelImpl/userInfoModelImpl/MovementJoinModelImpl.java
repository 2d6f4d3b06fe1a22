/*
 * Fetches products for one activity, one page at a time: requestGetMovementJoin builds the params
 * and getMovementJoin sends them with NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.MovementJoinModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class MovementJoinModelImpl implements MovementJoinModel {
	@Override
	public void getMovementJoin(RequestParams params, CommonStringCallBack callBack) {
		NetUtil.get(params, callBack);
	}

	public static RequestParams requestGetMovementJoin(String Id, int page) {
		RequestParams params = new RequestParams("https://app.shop.example//activity/products");
		JSONObject data = new JSONObject();
		// The query is packed as one JSON string under the data body parameter, with pageSize
		// fixed at 10, e.g. id a and page 2 give {"activityId":"a","page":2,"pageSize":10}.
		data.put("activityId", Id);
		data.put("page", page);
		data.put("pageSize", 10);
		params.addBodyParameter("data", JSON.toJSONString(data));
		return params;
	}
}
