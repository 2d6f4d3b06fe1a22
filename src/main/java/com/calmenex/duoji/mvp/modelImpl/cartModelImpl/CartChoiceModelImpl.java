package com.calmenex.duoji.mvp.modelImpl.cartModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.cartModel.CartChoiceModel;
import com.calmenex.duoji.utils.NetUtil;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.xutils.http.RequestParams;

/**
 * Choosing another SKU (propertyCollection) for a cart line: the SKU's stock and properties, and
 * the change of the line itself.
 */
public class CartChoiceModelImpl extends ModelParams implements CartChoiceModel {

    @Override
    public void setCartChoice(RequestParams rp, final IHttpCallBack callback) {
        NetUtil.post(rp, new CommonStringCallBack() {
            @Override
            public void onSuccess(String result) {
                callback.successBack(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                callback.onErrorBack(String.valueOf(ex.getMessage()));
            }
        });
    }

    /**
     * Puts the chosen SKU on cart line cartId, e.g. cartId 12 posts {"propertyCollection":...}
     * to .../user/cart/12.
     */
    @Override
    public void okCartChoice(int cartId, String propertyCollection, IHttpCallBack callback) {
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("propertyCollection", propertyCollection);
        HttpHelper.getInstance().post(Host.Cart.USER_CART + cartId, para, getHeadTokenType(), callback);
    }

    /**
     * The SKU (stock, price, picture) and the properties of productNumber for the chosen
     * properties, e.g. .../user/cart/P1001?propertyCollection=101:141.
     */
    @Override
    public void getCartChoice(String productNumber, String propertyCollection, IHttpCallBack callback) {
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("propertyCollection", propertyCollection);
        HttpHelper.getInstance().get(Host.Cart.USER_CART + productNumber, para, getHeadTokenType(), callback);
    }
}
