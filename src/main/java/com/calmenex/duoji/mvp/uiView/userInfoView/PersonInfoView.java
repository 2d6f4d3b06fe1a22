/*
 * Extends BaseView with three callback pairs: reading personal info, updating personal info and
 * validating a password. Every success carries a JSONObject and every failure a message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface PersonInfoView extends BaseView {
    void getPerfonInfoOnSuccess(JSONObject data);
    void getPerfonInfoOnFail(String msg);
    void setPerfonInfoOnSuccess(JSONObject data);
    void setPerfonInfoOnFail(String msg);
    void validatePassOnSuccess(JSONObject data);
    void validatePassOnFail(String msg);
}
