/*
 * Asks the server to evaluate a coupon selection. requestConpouSellect copies the product price
 * map and the selected coupons from a ChoiceCopouBean into a JSON body, and conpousellect posts
 * it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.model.userInfoModel.ConpouSellectModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ConpouSellectModelImpl implements ConpouSellectModel {

    @Override
    public void conpousellect(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }
    public static RequestParams requestConpouSellect(ChoiceCopouBean js) {
        RequestParams params = new RequestParams("https://api.shop.example/user/coupon/selectCoupon");

        JSONObject json = new JSONObject();
        json.put("productPriceMap",js.getProductPriceMap());
        json.put("couponSelecteds",js.getCouponSelecteds());

        params.setBodyContent(json.toJSONString());
        // The body is written to the debug log before the request is returned.
        Log.d("chqu", json.toJSONString());
        // The token header is set only when a token is stored, so the same request can also go out
        // without one.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }

        return params;

    }

}
