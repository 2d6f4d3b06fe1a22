/*
 * Receives the return-query result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ReturnQueryView {
    void getReturnQueryOnSuccess(JSONObject data);
    void getReturnQueryOnFail(String msg);
}
