/*
 * Fetching addresses passes a JSONObject on success. Deletion reports a plain String on both
 * success and failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface ManageAddressView {
    void getAddressOnSuccess(JSONObject object);

    void getAddressOnFail(String msg);

    void deleteAddressOnSuccess(String msg);

    void deleteAddressOnFail(String msg);
}
