/*
 * The static getSkipeList builds the GET request for the product rob list, and the instance
 * getSkipeList sends it through NetUtil.get to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.skipeModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.skipeModel.SkipeModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SkipeModelImpl implements SkipeModel {
    @Override
    public void getSkipeList(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }
    public static RequestParams getSkipeList(){
        RequestParams params = new RequestParams("https://app.shop.example/product/rob");
        // The token header is added only when one is stored, so the list can be requested without
        // it.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE))
            params.setHeader("token",Constants.TOKEN_VALUE);
        return params;
    }
}
