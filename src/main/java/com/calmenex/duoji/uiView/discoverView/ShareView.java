/*
 * Two callback pairs, with each success receiving a fastjson JSONObject and each failure an error
 * string.
 */
package com.calmenex.duoji.uiView.discoverView;

import com.alibaba.fastjson.JSONObject;

public interface ShareView {
    void  getShareOnSuccess(JSONObject jsonObject);
    void  getShareOnFail(String error);

    void  praiseOnSuccess(JSONObject jsonObject);
    void  praiseOnFail(String error);
}
