/*
 * Reads and deletes coupons. The static builders make the requests, and getCoupon and deleteCoupon
 * both send them through NetUtil.get. The read request carries the token, while the delete request
 * instead sends a form parameter named data that holds JSON.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.CouponModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class CouponModelImpl implements CouponModel {
    @Override
    public void getCoupon(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteCoupon(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * Filters the user's coupons by codeStatus, which is taken from type and placed into the query
     * string as given, and asks for page pageNum of 10.
     */
    public static RequestParams requestGetCoupon(int customerId, String type, int pageNum) {
        // For type "0" and pageNum 2 the URL ends ?codeStatus=0&page=2&limit=10.
        RequestParams params = new RequestParams("https://api.shop.example/user/coupon?codeStatus=" + type + "&page=" + pageNum + "&limit=10");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestDeleteCoupon(List<Integer> couponIds) {
        RequestParams params = new RequestParams(
                "https://api.shop.example//coupon/del");

        JSONObject json = new JSONObject();
        json.put("couponIds", couponIds);

        // The id list is serialized as a JSON array under couponIds, so [3,5] gives
        // data={"couponIds":[3,5]}. No token header is added to this request.
        params.addBodyParameter("data", JSONObject.toJSONString(json));
        return params;
    }

}
