/*
 * Adds an edit-address callback pair to the fetch and delete callbacks of ManageAddressView.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface AddressView extends ManageAddressView {
    void editAddressOnSuccess(JSONObject data);
    void editAddressOnFail(String msg);
}
