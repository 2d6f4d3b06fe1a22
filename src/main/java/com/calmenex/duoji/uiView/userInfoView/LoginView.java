/*
 * Has two separate callback pairs, one for login and one for thridLogin. Each success passes a
 * JSONObject and each failure passes a message.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface LoginView {
    void loginOnSuccess(JSONObject object);

    void loginOnFail(String msg);

    void thridLoginOnSuccess(JSONObject object);

    void thridLoginOnFail(String msg);


}
