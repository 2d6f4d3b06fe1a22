/*
 * Declares share-data and praise callbacks, each passing JSON on success and a message string on
 * failure.
 */
package com.calmenex.duoji.mvp.uiView.discoverView;

import com.alibaba.fastjson.JSONObject;

public interface ShareView {

    void getShareOnSuccess(JSONObject data);

    void getShareOnFail(String msg);

    void praiseOnFail(String msg);

    void praiseOnSuccess(JSONObject data);
}
