/*
 * Has two callback pairs, one for loading data and one for adding a value invoice. Each success
 * passes a JSONObject and each failure passes a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface AddValueInvoiceView {
    void getDataOnSuccess(JSONObject object);

    void getDataOnFail(String msg);

    void addValueInvoiceOnSuccess(JSONObject object);

    void addValueInvoiceOnFail(String msg);
}
