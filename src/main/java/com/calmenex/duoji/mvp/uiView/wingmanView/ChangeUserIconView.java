/*
 * Callbacks reporting a user icon change: the new image URL, or an error message.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

public interface ChangeUserIconView {
    /**
     * 修改用户Icon成功
     */
    void  changeUserIconOk(String imgUrl);

    /**
     * 修改失败
     * @param error
     */
    void  changeUserIconError(String error);
}
