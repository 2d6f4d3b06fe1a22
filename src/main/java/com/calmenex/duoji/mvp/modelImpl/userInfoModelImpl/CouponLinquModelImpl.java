/*
 * Claims one coupon by id with a POST that carries the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.CouponLinquModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 优惠券领取
 */

public class CouponLinquModelImpl extends ModelParams implements CouponLinquModel {
    @Override
    public void couponlingqu(int couponId, IHttpCallBack iHttpCallBack) {

            ArrayMap map = new ArrayMap();
            // The id is turned into a string before it is stored, so 42 becomes "42". The map is
            // raw-typed.
            map.put("couponId", couponId + "");
            HttpHelper.getInstance().post("https://api.shop.example/order/coupon", map, getHeadToken(), iHttpCallBack);

    }
}
