/*
 * Covers the forgotten-password steps with two models: SmsModelImpl checks the phone number and
 * sends codes, and ResetPasswordModelImpl sets the new password. No response is parsed here, so
 * every result reaches the attached ForgotView as the raw string. Failures of both the phone check
 * and the reset go to forgotOnFail, while an SMS failure has its own sendSmsFail.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.ResetPasswordModel;
import com.calmenex.duoji.mvp.model.userInfoModel.SmsModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ResetPasswordModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.SmsModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ForgotView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ForgotControllor extends BasePresenter<ForgotView> {

    private SmsModel smsModel = new SmsModelImpl();

    private ResetPasswordModel resetPasswordModel = new ResetPasswordModelImpl();

    /**
     * Only validates the phone number; it neither sends a code nor resets anything.
     */
    public void forgotPwd(final String phone) {
        smsModel.validatePhone(phone, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached())
                    getView().forgotOnSuccess(result);
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached())
                    getView().forgotOnFail(result);
            }
        });
    }

    /**
     * The type is passed through unchanged, whereas LoginController.getCode calls the same model
     * method with a fixed value.
     */
    public void sendSms(String phone, int type) {
        smsModel.sendSms(phone, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    getView().sendSmsSucess(result);
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()) {
                    getView().sendSmsFail(result);
                }
            }
        });
    }

    public void resetPwd(String phone, String pwd, String code, int type) {

        // The model takes the code before the password, so the arguments are reordered here
        // relative to this method's own parameters.
        resetPasswordModel.resetPassword(phone, code, pwd, type, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    getView().resetSucess(result);
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()) {
                    getView().forgotOnFail(result);
                }
            }
        });
    }
}
