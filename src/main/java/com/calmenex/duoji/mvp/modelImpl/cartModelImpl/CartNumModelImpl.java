/*
 * Fetches the user's cart count with one GET to the cart count endpoint, handing the response to
 * the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.cartModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.cartModel.CartNumModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CartNumModelImpl extends ModelParams implements CartNumModel {
    /**
     * Cart count GET with the token header.
     */
    @Override
    public void getCartNum(IHttpCallBack callback) {
        String url = "https://api.mall.example/user/cart/count";
        // Uses getHeadToken here, not the getHeadTokenType that the cart list calls use.
        HttpHelper.getInstance().get(url, null, getHeadToken(), callback);
    }
}
