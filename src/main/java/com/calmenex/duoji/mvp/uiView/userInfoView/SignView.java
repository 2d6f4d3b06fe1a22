/*
 * Callback pairs for loading sign info and for performing the sign. Successes carry JSONObjects.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface SignView {
    void getSignInfoOnSuccess(JSONObject data);
    void getSignInfoOnFail(String msg);
    void doSignOnSuccess(JSONObject data);
    void doSignOnFail(String msg);
}
