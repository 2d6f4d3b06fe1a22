/*
 * Declares global buy type callbacks: JSON on success, a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface GlobalBuyTypeView {
    void getGlobalBuyTypeOnSuccess(JSONObject data);
    void getGlobalBuyTypeOnFail(String msg);
}
