/*
 * Receives the getFavoitesNum result as a JSONObject, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface FavoitesNumView {
    void getFavoitesNumOnSueecss(JSONObject data);
    void getFavoitesNumOnFail(String msg);
}
