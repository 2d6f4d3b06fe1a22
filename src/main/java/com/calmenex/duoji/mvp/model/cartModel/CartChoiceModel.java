package com.calmenex.duoji.mvp.model.cartModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.xutils.http.RequestParams;

/**
 * setCartChoice takes caller-built RequestParams. cartId is an int in okCartChoice but a String in
 * getCartChoice.
 */
public interface CartChoiceModel {
    /**
     * 购物车-添加
     */
    void setCartChoice(RequestParams rp, IHttpCallBack callback);
    /**
     * 购物车-更新
     */
    void okCartChoice(int cartId,String memoNo, IHttpCallBack callback);
    /**
     * 购物车-获取
     */
    void getCartChoice(String cartId, String memoNo, IHttpCallBack callback);
}
