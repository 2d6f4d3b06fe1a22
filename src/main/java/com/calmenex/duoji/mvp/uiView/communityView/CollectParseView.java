/*
 * Receives the getCollectParse result as a JSONObject or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

public interface CollectParseView {

    void getCollectParseOnSuccess(JSONObject json);

    void getCollectParseOnFail(String msg);
}
