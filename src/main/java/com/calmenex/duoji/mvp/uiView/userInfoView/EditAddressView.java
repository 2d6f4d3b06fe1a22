/*
 * Extends BaseView with the edit-address callback pair. AddressView declares the same two methods
 * separately.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface EditAddressView extends BaseView {
    void editAddressOnSuccess(JSONObject data);
    void editAddressOnFail(String msg);
}
