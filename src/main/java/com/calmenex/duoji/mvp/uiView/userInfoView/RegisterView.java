/*
 * Extends BaseView with register and account-bind callback pairs plus a user-info success
 * callback. All results are plain Strings.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

public interface RegisterView extends BaseView {

    void registerOnSuccess(String data);
    void registerOnFail(String msg);

    void accountBindSucess(String data);
    void accountBindFail(String msg);

    void getUserInfoSucess(String userInfo);
}
