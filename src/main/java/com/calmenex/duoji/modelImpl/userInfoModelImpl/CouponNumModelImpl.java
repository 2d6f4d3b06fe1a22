/*
 * Fetches the user's coupon count with a bodyless GET that carries the token from Constants. The
 * static getCouponNum builds the request and the instance getCouponNum sends it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.CouponNumModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class CouponNumModelImpl implements CouponNumModel {
    @Override
    public void getCouponNum(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getCouponNum() {
        RequestParams params = new RequestParams("https://api.shop.example/user/coupon/count");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
