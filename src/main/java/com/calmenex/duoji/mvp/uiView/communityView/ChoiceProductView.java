/*
 * Receives the product list result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface ChoiceProductView {

    void getProductListOnSuccess(JSONObject jb);

    void getProductListOnFail(String msg);

}
