/*
 * Two callback pairs, with each success receiving a fastjson JSONObject and each failure an error
 * string.
 */
package com.calmenex.duoji.uiView.homeView;

import com.alibaba.fastjson.JSONObject;

public interface SerachView {
    void getHotWordOnSuccess(JSONObject jsonObject);
    void getHotWordOnFail(String error);

    void getKeyWordOnSuccess(JSONObject jsonObject);
    void getKeyWordOnFail(String error);
}
