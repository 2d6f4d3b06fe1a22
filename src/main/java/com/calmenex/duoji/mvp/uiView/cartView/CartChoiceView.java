/*
 * Result pairs for setting and confirming cart choices, each a JSONObject on success or a String
 * message on failure.
 */
package com.calmenex.duoji.mvp.uiView.cartView;

import com.alibaba.fastjson.JSONObject;

public interface CartChoiceView {

    void setCartChoiceOnSuccess(JSONObject jb);

    void setCartChoiceOnFail(String msg);

    void okCartChoiceOnSuccess(JSONObject jb);

    void okCartChoiceOnFail(String msg);
}
