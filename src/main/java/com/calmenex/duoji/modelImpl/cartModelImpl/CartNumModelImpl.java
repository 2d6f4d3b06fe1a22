package com.calmenex.duoji.modelImpl.cartModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.cartModel.CartNumModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class CartNumModelImpl implements CartNumModel {
    @Override
    public void getCartNum(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    /**
     * Cart count GET; the token header is set even when empty, unlike the optional-token builders.
     */
    public static RequestParams requestCartNum() {
        String url = "https://api.mall.example/user/cart/count";
        RequestParams paramsShare = new RequestParams(url);
        paramsShare.setHeader("token", Constants.TOKEN_VALUE);
        return paramsShare;
    }
}
