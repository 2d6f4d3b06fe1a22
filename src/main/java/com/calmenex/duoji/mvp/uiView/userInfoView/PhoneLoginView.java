package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

/**
 * Only success callbacks are declared here; the validity and SMS results pass a string named
 * ret.
 */
public interface PhoneLoginView extends BaseView {
    void validPhoneSucess(String ret);

    void sendSmsSucess(String ret);

    void getUserInfoSucess(String data);

    void loginForSmsSucess(String data);

    /**
     * 判断验证码是否正确
     */
    void mathchSmsSucess(String ret);
}
