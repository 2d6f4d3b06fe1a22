/*
 * Callbacks in success/failure pairs for adding to cart, getSkipeNum, getProdectNum and buy-now;
 * success receives a fastjson JSONObject, failure a String message.
 */
package com.calmenex.duoji.mvp.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartAddView {

    void addCartOnSuccess(JSONObject jb);

    void addCartOnFail(String msg);

    void getSkipeNumOnSuccess(JSONObject jb);

    void getSkipeNumOnFail(String msg);

    void getProdectNumOnSuccess(JSONObject jb);

    void getProdectNumOnFail(String msg);

    void getBuyNowOnSuccess(JSONObject jb);

    void getBuyNowNumOnFail(String msg);

}
