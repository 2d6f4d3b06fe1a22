/*
 * Two callback pairs, one for getting a code and one for binding the account. Successes carry
 * JSONObjects.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface AccountBindView {
    void getCodeOnSuccess(JSONObject data);
    void getCodeOnFail(String msg);
    void accountBindOnSuccess(JSONObject data);
    void accountBindOnFail(String msg);
}
