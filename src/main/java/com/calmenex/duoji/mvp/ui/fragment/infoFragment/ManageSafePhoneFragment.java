/*
 * Lets the user bind a new phone number by requesting an SMS code and submitting the number with
 * that code. The submit button is enabled only while the trimmed phone has 11 characters and the
 * trimmed code has 4. A click still checks both with ValidationUtils before calling the presenter.
 * Requesting a code disables the code button and starts a 120-second countdown that shows the
 * remaining seconds, and a failed request cancels it and restores the button. On a successful
 * change the number is stored under the PHONE preference key and the hosting activity is finished.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.ChangePhoneContorller;
import com.calmenex.duoji.mvp.uiView.userInfoView.ChangePhoneView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.util.Locale;

public class ManageSafePhoneFragment extends BaseNewFragment<ChangePhoneView, ChangePhoneContorller>
        implements View.OnClickListener, ChangePhoneView {

    public static ManageSafePhoneFragment newInstance(Bundle bundle) {
        ManageSafePhoneFragment f = new ManageSafePhoneFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Bound by ManageSafePhoneFragment_ViewBinding. initData uses these fields, so they must be
     * bound before it runs.
     */
    @BindView(R.id.etPhone)//手机号
            EditText etPhone;
    @BindView(R.id.et_code)//验证码
            EditText etVerCode;
    @BindView(R.id.tv_get_code)//获取验证码
            TextView timebutton;
    @BindView(R.id.text_ok)//提交
            TextView text_ok;
    /**
     * Created on the first code request and reused, so each later request restarts it from 120
     * seconds.
     */
    private TimeCount timeCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_safe_phone, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        text_ok.setOnClickListener(this);
        timebutton.setOnClickListener(this);
        // Both watchers run the same check, so typing in either field re-evaluates the submit
        // button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 11 phone characters and 3 code characters keep submit disabled, and
                // typing the fourth code character enables it.
                if (etPhone.getText().toString().trim().length() == 11 && etVerCode.getText().toString().trim().length() == 4) {
                    text_ok.setEnabled(true);
                } else {
                    text_ok.setEnabled(false);
                }
            }
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() == 11 && etVerCode.getText().toString().trim().length() == 4) {
                    text_ok.setEnabled(true);
                } else {
                    text_ok.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to the code button after the fragment is destroyed.
        if (timeCount != null) timeCount.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok://提交
                // The length checks only enable the button. The format of both fields is checked
                // here before submitting, and a failed check shows a toast and stops.
                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.show(getContext(), "请输入正确的手机号码");
                    break;
                }
                if (!ValidationUtils.isVerifyCode(etVerCode.getText().toString())) {
                    ToastUtil.show(getContext(), "请输入4位数字验证码");
                    break;
                }
                presenter.submitLogin(etPhone.getText().toString(), etVerCode.getText().toString());
                break;
            case R.id.tv_get_code://验证码

                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.show(getContext(), "请输入正确的手机号码");
                    break;
                }
                // Disabled before the request so repeated taps do not send several requests.
                // onTick keeps it disabled, and onFinish or timeCountCancel enables it again.
                timebutton.setClickable(false);
                // The reply arrives in getSmsCodeOnSuccess or getSmsCodeOnFail.
                presenter.getSmsCode(etPhone.getText().toString(), 3);

                if (timeCount == null) {
                    // 120000 ms with a 1000 ms interval gives roughly one label update per second
                    // for two minutes.
                    timeCount = new TimeCount(120000, 1000);
                }
                timeCount.start();
                break;
        }
    }

    @Override
    public void changePhoneOnFail(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void changePhoneSuccess(JSONObject json) {
        if (json.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "手机号更改成功");
            // The number is read from the field when the response arrives, not when submit was
            // tapped.
            DvSharedPreferences.setString("PHONE", etPhone.getText().toString());
            getActivity().finish();
        } else {
            ToastUtil.show(getContext(), json.getString("errorMsg"));
        }
    }

    @Override
    public void getSmsCodeOnFail(String msg) {
        timeCountCancel();
        ToastUtil.show(getContext(), "验证码请求失败");
    }

    @Override
    public void getSmsCodeOnSuccess(JSONObject json) {
        // A non-ok result is handled like a failure: the countdown stops and the errorMsg from the
        // response is shown.
        if (json.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "验证码已经发送，请注意查收！");
        } else {
            timeCountCancel();
            ToastUtil.show(getContext(), json.getString("errorMsg"));
        }
    }

    /**
     * 取消timeCount
     */
    private void timeCountCancel() {
        // Resets the label and makes the button clickable again, whether or not a countdown was
        // ever created.
        if (timeCount != null) timeCount.cancel();
        timebutton.setText("获取验证码");
        timebutton.setClickable(true);
    }

    /**
     * Drives the code button's label, showing the remaining seconds while running and the retry
     * label when done.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timebutton.setText("重新获取");
            timebutton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timebutton.setClickable(false);
            // Integer division truncates, so 119500 ms left shows 119S.
            timebutton.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }
    }
}
