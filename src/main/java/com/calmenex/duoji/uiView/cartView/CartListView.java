/*
 * Callbacks for the cart list screen: loading, deleting, adding, changing an item's checked state,
 * and checking whether everything can be bought. Each success passes the JSON response, and each
 * failure a message.
 */
package com.calmenex.duoji.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartListView {

    //购物车获取成功
    void getCartListOnSuccess(JSONObject result);

    //购物车获取失败
    void getCartListOnFail(String msg);

    //删除购物车成功
    void deleteCartOnSuccess(JSONObject result);

    //删除购物车失败
    void deleteCartOnFail(String msg);

    //添加到购物车成功
    void addCartOnSuccess(JSONObject result);

    //添加到购物车失败
    void addCartOnFail(String msg);

    //购物车选中状态改变成功
    void checkCartOnSuccess(JSONObject result);

    //购物车选中状态改变失败
    void checkCartOnFail(String msg);

    //是否全部能够购买成功
    void isCanBuyOnSuccess(JSONObject result);

    //是否全部能够购买失败
    void isCanBuyOnFail(String msg);
}
