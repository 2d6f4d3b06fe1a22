/*
 * Callbacks reporting whether changing the user icon succeeded or failed.
 */
package com.calmenex.duoji.uiView.wingmanView;

public interface ChangeUserIconView {

    void changeUserIconOk(String directoryUrl);
    void changeUserIconError(String msg);
}
