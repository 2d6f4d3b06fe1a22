/*
 * Asks the server which coupons apply to a set of product prices. Gson serializes both collections
 * from the bean to JSON strings before they are posted to the select-coupon endpoint.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ConpouSellectModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 优惠券筛选
 */

public class ConpouSellectModelImpl  extends ModelParams implements ConpouSellectModel {
    @Override
    public void conpousellect(ChoiceCopouBean choiceCopouBean, IHttpCallBack iHttpCallBack) {

        Gson gson = new Gson();
        // Each collection is sent as a JSON string value rather than a nested object. For example,
        // a price map becomes one text field under "productPriceMap".
        String productPriceMap = gson.toJson(choiceCopouBean.getProductPriceMap());
        String strconpou = gson.toJson(choiceCopouBean.getCouponSelecteds());


        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productPriceMap",productPriceMap);
        params.put("couponSelecteds",strconpou);
        // The getHeadToken() headers are attached only when Constants.TOKEN_VALUE is non-empty.
        // Otherwise the same URL and body go without them, so the call is still made when no token
        // is stored.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            HttpHelper.getInstance().post("https://api.shop.example/user/coupon/selectCoupon",params,getHeadToken(),iHttpCallBack);
        }else {
            HttpHelper.getInstance().post("https://api.shop.example/user/coupon/selectCoupon",params,iHttpCallBack);
        }



    }
}
