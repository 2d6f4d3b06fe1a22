/*
 * Success arrives at getDuoBeanOnSueecss as a JSONObject, and failure arrives as a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface DuoBeansView {
    void getDuoBeanOnSueecss(JSONObject object);

    void getDuoBeansOnFail(String msg);

}
