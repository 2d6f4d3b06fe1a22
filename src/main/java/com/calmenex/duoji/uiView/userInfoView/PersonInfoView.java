/*
 * Has three independent callback pairs: getPerfonInfo for reading, setPerfonInfo for writing, and
 * validatePass. Each success passes a raw JSONObject and each failure passes a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface PersonInfoView {
    void getPerfonInfoOnSuccess(JSONObject object);

    void getPerfonInfoOnFail(String msg);

    void setPerfonInfoOnSuccess(JSONObject object);

    void setPerfonInfoOnFail(String msg);

    void validatePassOnSuccess(JSONObject object);

    void validatePassOnFail(String msg);
}
