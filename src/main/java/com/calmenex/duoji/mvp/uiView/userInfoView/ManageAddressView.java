/*
 * Extends BaseView with callback pairs for fetching and deleting addresses. Delete success passes
 * a String rather than a JSONObject, and AddressView builds on this interface.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface ManageAddressView extends BaseView{
    void getAddressOnSuccess(JSONObject data);
    void getAddressOnFail(String msg);
    void deleteAddressOnSuccess(String data);
    void deleteAddressOnFail(String msg);
}
