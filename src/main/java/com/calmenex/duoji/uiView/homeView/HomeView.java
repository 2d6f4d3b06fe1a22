/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error message.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface HomeView {
    void  getHomeOnSuccess(JSONObject jsonObject);
    void  getHomeOnFail(String error);
}
