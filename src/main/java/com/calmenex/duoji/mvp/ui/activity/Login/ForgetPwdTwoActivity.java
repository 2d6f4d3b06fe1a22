/*
 * Second step of a password reset for the phone number passed in the "phoneNum" extra. On opening,
 * the code button starts its 120-second countdown at once. The user enters the SMS code and the
 * new password twice; canSubmit checks them in order and stops at the first failure. The presenter
 * is then sent the phone, the MD5 of the password, the trimmed code and SMS type 4. Replies are
 * parsed as JSON; "ok" either restarts the countdown after a new SMS or finishes the screen after
 * a reset, and otherwise errorMsg is shown.
 */
package com.calmenex.duoji.mvp.ui.activity.Login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.ForgotControllor;
import com.calmenex.duoji.mvp.uiView.userInfoView.ForgotView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import org.xutils.common.util.MD5;

/**
 * description:忘记密码第二步：ForgotActivity has sent the SMS code to the "phoneNum" extra; here the
 * code and the new password are entered and the password is reset.
 */
public class ForgetPwdTwoActivity extends BaseNew2Activity<ForgotView, ForgotControllor> implements View.OnClickListener, ForgotView {
    /**
     * SMS type of the forgot-password code, as ForgotActivity sends it.
     */
    private static final int SMS_TYPE = 4;

    /**
     * The phone number comes from the intent and is used for both the SMS resend and the reset.
     */
    private String phone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private TextView tvGetCode;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_forget_pwd_two);
        setCenterText(R.string.forget_pwd_label);
        // phone has to be read before initView, because initView writes it into tv_phone_num.
        phone = getIntent().getStringExtra("phoneNum");
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftImageToBack(this);
        getRightTextView().setVisibility(View.GONE);
        ((TextView) $(R.id.tv_phone_num)).setText(phone);
        etCode = $(R.id.et_code);
        etPassword = $(R.id.et_pwd);
        etPasswordAgain = $(R.id.et_pwd_again);
        tvGetCode = $(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        $(R.id.tv_submit).setOnClickListener(this);
        // Same countdown as the bind screen: 120 s with 1 s ticks, showing the seconds left and
        // re-enabling the button at the end.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.get_onceagain_txt);
            }
        };
        // The first code was sent by ForgotActivity just before this screen opened.
        tvGetCode.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The button stays disabled until sendSmsSucess or sendSmsFail answers.
                tvGetCode.setClickable(false);
                presenter.sendSms(phone, SMS_TYPE);
                break;
            case R.id.tv_submit:
                if (canSubmit()) {
                    hideSoftKeyboard();
                    // The password is hashed with MD5 before it leaves the device; the code is
                    // trimmed but the password is not.
                    presenter.resetPwd(phone, MD5.md5(etPassword.getText().toString()), etCode.getText().toString().trim(), SMS_TYPE);
                }
                break;
        }
    }

    private boolean canSubmit() {
        // The code is checked untrimmed here, while the trimmed text is what gets sent.
        if (!ValidationUtils.isVerifyCode(etCode.getText().toString())) {
            ToastUtil.show(R.string.please_four_code_txt);
            return false;
        }
        if (!ValidationUtils.validatePassword(etPassword.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_pwd_txt);
            return false;
        }
        // The two fields are compared exactly as typed, so a trailing space makes them differ.
        if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
            ToastUtil.show(R.string.pwd_not_equal_label);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void sendSmsSucess(String message) {
        JSONObject object = JSON.parseObject(message);
        // A reply whose "result" is not "ok" counts as a failed send: the button is re-enabled and
        // the server's errorMsg is shown.
        if ("ok".equals(object.getString("result"))) {
            countDownTimer.start();
        } else {
            tvGetCode.setClickable(true);
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void sendSmsFail(String message) {
        tvGetCode.setClickable(true);
        ToastUtil.show(this, message);
    }

    @Override
    public void forgotOnSuccess(String data) {
    }

    @Override
    public void forgotOnFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void resetSucess(String data) {
        JSONObject object = JSON.parseObject(data);
        // The screen closes only on "ok"; on any other result the user stays here to try again.
        if ("ok".equals(object.getString("result"))) {
            ToastUtil.show(R.string.update_pwd_sucess_txt);
            finish();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
}
