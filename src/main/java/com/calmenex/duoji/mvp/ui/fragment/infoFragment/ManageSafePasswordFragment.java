/*
 * Drives the password-change form. The phone number comes from the logged-in user, and a tap on
 * the code button validates it and asks the presenter to send an SMS. Submit checks the code, the
 * password rule and that both password fields match, then calls resetPwd with the MD5 of the new
 * password. The presenter answers through the ForgotView callbacks; sendSmsSucess and resetSucess
 * parse a JSON reply and branch on its "result" field. The code button is unclickable while a send
 * is pending and through the 120-second countdown that follows, and the SMS failure callbacks make
 * it clickable again.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.ForgotControllor;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.uiView.userInfoView.ForgotView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import org.xutils.common.util.MD5;

/**
 * 修改密码: an SMS code to the bound phone, then the new password twice.
 */
public class ManageSafePasswordFragment extends BaseNewFragment<ForgotView, ForgotControllor> implements View.OnClickListener, ForgotView {
    /**
     * SMS type of the password code, as ForgotActivity sends it.
     */
    private static final int SMS_TYPE = 4;

    /**
     * An empty string when no user is logged in; that fails isMobile, so no SMS is requested.
     */
    private String phone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private TextView tvGetCode;
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_safe_password, inflater);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once when the view is built, so a later change to the user's phone is not seen
        // until the view is recreated.
        phone = UserMode.getInstance().getUser() == null ? "" : UserMode.getInstance().getUser().getPhone();
        ((TextView) $(R.id.tv_phone_num)).setText(phone);
        etCode = $(R.id.et_code);
        etPassword = $(R.id.et_pwd);
        etPasswordAgain = $(R.id.et_pwd_again);
        tvGetCode = $(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        $(R.id.tv_submit).setOnClickListener(this);
        // 120000 ms in 1000 ms ticks, so the label counts down from about 120s. The timer is
        // started only by an "ok" SMS reply.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 119999 ms shows as 119s.
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The button becomes clickable again after a send only here, on a non-ok reply or
                // in sendSmsFail.
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.get_onceagain_txt);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (!ValidationUtils.isMobile(phone)) {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                    return;
                }
                // Disabled before the request so repeated taps cannot send several SMS while the
                // reply is pending.
                tvGetCode.setClickable(false);
                presenter.sendSms(phone, SMS_TYPE);
                break;
            case R.id.tv_submit:
                // The checks run in order and stop at the first failure, so only one toast shows.
                if (!ValidationUtils.isVerifyCode(etCode.getText().toString())) {
                    ToastUtil.show(R.string.please_four_code_txt);
                } else if (!ValidationUtils.validatePassword(etPassword.getText().toString())) {
                    ToastUtil.show(R.string.please_input_true_pwd_txt);
                } else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                    ToastUtil.show(R.string.pwd_not_equal_label);
                } else {
                    // Only the MD5 hash of the password is sent. The code is trimmed but the
                    // password is not, so any surrounding spaces become part of the password.
                    presenter.resetPwd(phone, MD5.md5(etPassword.getText().toString()), etCode.getText().toString().trim(), SMS_TYPE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so onTick does not write to tvGetCode after the view is gone.
        countDownTimer.cancel();
    }

    @Override
    public void sendSmsSucess(String message) {
        JSONObject object = JSON.parseObject(message);
        // A delivered reply can still carry a "result" other than "ok". Only "ok" starts the
        // countdown; anything else re-enables the button and shows errorMsg.
        if ("ok".equals(object.getString("result"))) {
            countDownTimer.start();
        } else {
            tvGetCode.setClickable(true);
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void sendSmsFail(String message) {
        tvGetCode.setClickable(true);
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void forgotOnSuccess(String data) {
    }

    @Override
    public void forgotOnFail(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void resetSucess(String data) {
        JSONObject object = JSON.parseObject(data);
        if ("ok".equals(object.getString("result"))) {
            ToastUtil.show(R.string.update_pwd_sucess_txt);
            // Closes the whole hosting activity, not just this fragment, once the new password is
            // accepted.
            getActivity().finish();
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }
}
