/*
 * Fetches the count of collected products with a GET. requestNum adds the token only when one is
 * stored, and getNum sends the request.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.FavoritesNumModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class FavoritesNumModelImpl implements FavoritesNumModel {
    @Override
    public void getNum(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams requestNum() {
        RequestParams params = new RequestParams("https://api.shop.example/product/collect/count");
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
