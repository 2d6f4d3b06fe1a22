/*
 * Callbacks reporting success or failure of a nickname change, each with a message.
 */
package com.calmenex.duoji.uiView.wingmanView;

public interface ChangeUserNickNameView {
    void changeUserNicknameOk(String message);
    void changeUserNicknameError(String message);
}
