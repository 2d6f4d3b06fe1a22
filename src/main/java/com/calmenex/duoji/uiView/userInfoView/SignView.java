/*
 * Has two callback pairs, one for getting sign-in info and one for doing the sign. Each success
 * passes a JSONObject and each failure passes a message.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface SignView {
    void getSignInfoOnSuccess(JSONObject object);

    void getSignInfoOnFail(String msg);

    void doSignOnSuccess(JSONObject object);

    void doSignOnFail(String msg);
}
