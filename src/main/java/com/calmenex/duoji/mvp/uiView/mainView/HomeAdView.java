/*
 * Callbacks with six success methods, five receiving a parsed AdImageEntity and one a raw fastjson
 * JSONObject, plus a single failure method taking an error string.
 */
package com.calmenex.duoji.mvp.uiView.mainView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.AdImageEntity;

public interface HomeAdView {
    void mainAdHotOnSuccess(AdImageEntity adImage);

    void mainAdClassroomOnSuccess(AdImageEntity adImage);

    void mainAdEconomicalOnSuccess(AdImageEntity adImage);

    void mainAdExcellentOnSuccess(AdImageEntity adImage);

    void mainAdTopOnSuccess(JSONObject jsonObject);

    void mainAdOnFail(String error);

    void mainAdTopDownOnSuccess(AdImageEntity adImage);

}
