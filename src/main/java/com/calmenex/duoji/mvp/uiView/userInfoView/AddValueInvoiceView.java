/*
 * Callback pairs for loading data and for adding a value invoice. Successes carry JSONObjects.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface AddValueInvoiceView {
    void getDataOnSuccess(JSONObject data);
    void getDataOnFail(String msg);
    void addValueInvoiceOnSuccess(JSONObject data);
    void addValueInvoiceOnFail(String msg);
}
