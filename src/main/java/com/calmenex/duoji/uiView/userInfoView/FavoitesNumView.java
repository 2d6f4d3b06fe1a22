/*
 * Success arrives at getFavoitesNumOnSueecss as a JSONObject, and failure arrives as a message
 * string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface FavoitesNumView {
    void getFavoitesNumOnSueecss(JSONObject object);

    void getFavoitesNumOnFail(String msg);

}
