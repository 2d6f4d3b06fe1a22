/*
 * Receives the buy-product request result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface BuyProductView {

    void getBuyProductOnSuccess(JSONObject jb);

    void getBuyProductOnFail(String msg);
}
