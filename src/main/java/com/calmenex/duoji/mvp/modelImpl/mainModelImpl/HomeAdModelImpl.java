/*
 * Fetches the home index data with a GET through getAdImage. adImageRequest always targets the
 * same index URL and adds the token header only when a token is set, so the request still goes out
 * without one.
 */
package com.calmenex.duoji.mvp.modelImpl.mainModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.mainModel.HomeAdModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class HomeAdModelImpl implements HomeAdModel {

    @Override
    public void getAdImage(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams adImageRequest(String platFormCode) {
        RequestParams params;
        params = new RequestParams("https://shop-api.example/index/index");
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
