/*
 * Claims a coupon for the user: requestGetCoupon posts a JSON body holding only couponId, with the
 * token header, through couponlingqu.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.CouponLinquModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class CouponLinquModelImpl implements CouponLinquModel {


    @Override
    public void couponlingqu(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }
    public static RequestParams requestGetCoupon(int couponId) {
        RequestParams params = new RequestParams("https://api.shop.example/user/coupon");
        JSONObject json = new JSONObject();
        // couponId is written as a JSON number; 42 becomes {"couponId":42}.
        json.put("couponId",couponId);
        params.setBodyContent(json.toJSONString());
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;

    }
}
