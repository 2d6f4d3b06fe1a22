/*
 * Has two independent success/failure pairs, one for getting a code and one for binding an
 * account. Each success passes a JSONObject and each failure passes a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface AccountBindView {
    void getCodeOnSuccess(JSONObject object);

    void getCodeOnFail(String msg);

    void accountBindOnSuccess(JSONObject object);

    void accountBindOnFail(String msg);
}
