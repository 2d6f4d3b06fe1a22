/*
 * Extends BaseView with one callback pair for the DuoBean request: a JSONObject or a message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface DuoBeansView extends BaseView {
    void getDuoBeanOnSueecss(JSONObject data);
    void getDuoBeansOnFail(String msg);
 }
