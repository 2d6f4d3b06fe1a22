/*
 * Callback pair: success gets a fastjson JSONObject, and failure gets an error string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface GlobalBuyTypeView {
    void getGlobalBuyTypeOnSuccess(JSONObject jsonObject);
    void getGlobalBuyTypeOnFail(String error);
}
