package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

/**
 * Results arrive as plain Strings. A reset that gets no answer is reported through forgotOnFail.
 */
public interface ForgotView extends BaseView{
    void sendSmsSucess(String message);
    void sendSmsFail(String message);
    void forgotOnSuccess(String data);
    void forgotOnFail(String msg);

    void resetSucess(String data);
}
