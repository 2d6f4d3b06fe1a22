/*
 * Lists coupons by status one page at a time, and deletes coupons by a list of ids.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * 优惠券
 */

public class CouponModelImpl extends ModelParams implements CouponModel {
    @Override
    public void getCoupon(int type, String status, int page, IHttpCallBack iHttpCallBack) {

        // status is inserted unencoded and the page size is fixed at 10. For example, status "1"
        // with page 2 gives "?codeStatus=1&page=2&limit=10".
        HttpHelper.getInstance().get("https://api.shop.example/order/coupon/getList" + "?codeStatus=" + status + "&page=" + page + "&limit=10", null, getHeadToken(), iHttpCallBack);


    }

    @Override
    public void deleteCoupon(List<Integer> couponsId, IHttpCallBack iHttpCallBack) {

        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> strcoupinid = new ArrayMap<>();
        // The list's toString form is used, so [3, 8] becomes the text "[3, 8]". Gson then wraps
        // it, giving data = {"couponIds":"[3, 8]"}.
        strcoupinid.put("couponIds", couponsId.toString());
        Gson gson = new Gson();
        params.put("data", gson.toJson(strcoupinid));
        // The delete is sent as a GET with no token headers.
        HttpHelper.getInstance().get("https://api.shop.example//coupon/del", params, iHttpCallBack);


    }
}
