/*
 * Callbacks a view implements for add to cart, buy now, reservation purchase and buy-now quantity
 * requests. Each success passes the JSON response and each failure a message.
 */
package com.calmenex.duoji.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartAddView {

    //添加到购物车成功
    void addCartOnSuccess(JSONObject result);

    //添加到购物车失败
    void addCartOnFail(String msg);

    //立即购买成功
    void getBuyNowOnSuccess(JSONObject result);

    //立即购买失败
    void getBuyNowNumOnFail(String msg);

    //预约购买成功
    void getSkipeNumOnSuccess(JSONObject result);

    //预约购买失败
    void getSkipeNumOnFail(String msg);

    //购买立即购买商品数量成功
    void getProdectNumOnSuccess(JSONObject result);

    //购买立即购买商品数量失败
    void getProdectNumOnFail(String msg);

}
