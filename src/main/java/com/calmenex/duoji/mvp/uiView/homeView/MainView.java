/*
 * Extends BaseView with four callback pairs, for cart count, new messages, Updata and start ad,
 * each passing JSON on success and a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface MainView extends BaseView{


    void getCartNumOnSuccess(JSONObject data);
    void getCartNumOnFail(String msg);

    /**
     * These signatures match those in NewMessageView, UpdataView and StartAdView, so a class
     * implementing several of them satisfies each with a single method.
     */
    void getNewMessageOnSuccess(JSONObject data);
    void getNewMessageOnFail(String msg);

    void getUpdataOnSuccess(JSONObject data);
    void getUpdataOnFail(String msg);

    void getStartAdOnSuccess(JSONObject data);
    void getStartAdOnFail(String msg);
}
