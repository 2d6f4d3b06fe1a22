/*
 * Fetches the activity list: requestMovement builds params with no headers or body, and
 * getMovement sends them through NetUtil.get.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.model.userInfoModel.MovementModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class MovementModelImpl implements MovementModel {

    @Override
    public void getMovement(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestMovement() {
        // No token header is attached, so the request is built the same whatever
        // Constants.TOKEN_VALUE holds.
        RequestParams params = new RequestParams("https://app.shop.example//activity/list");
        return params;
    }
}
