/*
 * Callbacks a cart list screen implements for loading the list and price, checking items, buy
 * eligibility, deletion, addCartCollect and adding to cart; each result arrives as a JSONObject on
 * success or a String message on failure.
 */
package com.calmenex.duoji.mvp.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartListView {

    void getCartListOnSuccess(JSONObject jb);

    void getCartListOnFail(String msg);

    void getCartPriceOnSuccess(JSONObject jb);

    void getCartPriceOnFail(String msg);

    /**
     * Only this callback carries a type; the matching failure gets just a message.
     */
    void checkCartOnSuccess(JSONObject jb, int type);

    void checkCartOnFail(String msg);

    void isCanBuyOnSuccess(JSONObject jb);

    void isCanBuyOnFail(String msg);

    void deleteCartOnSuccess(JSONObject jb);

    void deleteCartOnFail(String msg);

    void addCartCollectOnSuccess(JSONObject jb);

    void addCartCollectOnFail(String msg);

    void addCartOnSuccess(JSONObject jb);

    void addCartOnFail(String msg);
}
