package com.calmenex.duoji.mvp.uiView.wingmanView;

/**
 * Callback for a nickname change; success passes back the new nickname.
 */
public interface ChangeUserNickNameView {

    /**
     * 修改成功
     * @param nickName
     */
    void  changeUserNicknameOk(String nickName);

    /**
     * 修改失败
     * @param error
     */
    void  changeUserNicknameError(String error);
}
