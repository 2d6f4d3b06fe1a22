package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.mvp.base.BaseView;

/**
 * Success-only callbacks; the phone and SMS checks pass a string named error_code.
 */
public interface RegisterVerificationView extends BaseView {

    void validPhoneSucess(String error_code);

    void sendSmsSucess(String error_code);

    void mathPhoneAndSmsSucess(String s);
}
