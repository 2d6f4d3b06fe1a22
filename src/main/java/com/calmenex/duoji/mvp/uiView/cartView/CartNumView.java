/*
 * Receives the cart-number request result: a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartNumView {

    void getCartNumOnSuccess(JSONObject jb);

    void getCartNumOnFail(String msg);
}
