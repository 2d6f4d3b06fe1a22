package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

/**
 * Success-only callbacks; the phone and SMS checks pass a string named result.
 */
public interface RegisterVerificationView extends BaseView {

    void validPhoneSucess(String result);

    void sendSmsSucess(String result);

    void mathPhoneAndSmsSucess(String result);
}
