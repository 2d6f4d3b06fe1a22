/*
 * Extends BaseView with one new-message callback pair, passing JSON on success and a message
 * string on failure.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface NewMessageView extends BaseView{

    void getNewMessageOnSuccess(JSONObject data);
    void getNewMessageOnFail(String msg);
}
