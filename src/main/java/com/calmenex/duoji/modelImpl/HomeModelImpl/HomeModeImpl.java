package com.calmenex.duoji.modelImpl.HomeModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.homeModel.HomeModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class HomeModeImpl implements HomeModel {
    @Override
    public void getHomeData(RequestParams params, CommonStringCallBack commonBack) {
        NetUtil.get(params, commonBack);
    }


    /**
     * Home page request; the token header is attached only when a token is held.
     */
    public static RequestParams getHomedata() {
        String url = "https://api.mall.example/homepage";
        RequestParams params = new RequestParams(url);
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.addHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
