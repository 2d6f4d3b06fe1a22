/*
 * Callback pair: success receives a fastjson JSONObject, and failure an error message.
 */
package com.calmenex.duoji.uiView.mainView;

import com.alibaba.fastjson.JSONObject;

public interface UpdataView {
    void  getUpdataOnSuccess(JSONObject jsonObject);
    void  getUpdataOnFail(String error);
}
