package com.calmenex.duoji.mvp.model.cartModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.xutils.http.RequestParams;

/**
 * setCartChoice takes caller-built RequestParams. okCartChoice takes an int cartId, getCartChoice
 * a String productNumber.
 */
public interface CartChoiceModel {
    /**
     * 购物车-添加
     */
    void setCartChoice(RequestParams rp, IHttpCallBack callback);
    /**
     * 购物车-更新
     */
    void okCartChoice(int cartId,String propertyCollection, IHttpCallBack callback);
    /**
     * 购物车-获取
     */
    void getCartChoice(String productNumber, String propertyCollection, IHttpCallBack callback);
}
