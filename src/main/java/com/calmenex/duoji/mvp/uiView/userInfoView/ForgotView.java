package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

/**
 * Results arrive as plain Strings, and reset has only a success callback, with no failure
 * counterpart.
 */
public interface ForgotView extends BaseView{
    void sendSmsSucess(String message);
    void sendSmsFail(String message);
    void forgotOnSuccess(String data);
    void forgotOnFail(String msg);

    void resetSucess(String data);
}
