/*
 * Callbacks returning the cart count response as JSON, or a failure message.
 */
package com.calmenex.duoji.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartNumView {

    //获取购物车数量成功
    void getCartNumOnSuccess(JSONObject result);

    //获取购物车数量失败
    void getCartNumOnFail(String msg);
}
