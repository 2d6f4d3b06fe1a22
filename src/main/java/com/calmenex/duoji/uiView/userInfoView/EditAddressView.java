/*
 * Both callbacks take only a String, so success carries a message rather than data.
 */
package com.calmenex.duoji.uiView.userInfoView;

public interface EditAddressView {
    void editAddressOnSuccess(String msg);

    void editAddressOnFail(String msg);
}
