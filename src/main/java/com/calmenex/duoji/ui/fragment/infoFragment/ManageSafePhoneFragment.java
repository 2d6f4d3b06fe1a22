/*
 * Lets the user bind a new phone number after confirming it with an SMS code. The send button
 * checks the number, requests a code through SmsCodeController and starts a 120-second countdown
 * that locks the button. A failed or rejected request cancels the countdown and unlocks the
 * button. The confirm button checks the number and the code, then submits both through
 * ChangePhoneContorller. On success the number is saved and the host activity closes. The
 * countdown and the reply callbacks both change timebutton, so they must only run while the view
 * exists.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.ChangePhoneContorller;
import com.calmenex.duoji.controller.userInfoController.SmsCodeController;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.ChangePhoneView;
import com.calmenex.duoji.uiView.userInfoView.SmsCodeView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.util.Locale;

public class ManageSafePhoneFragment extends BaseFragment implements View.OnClickListener, SmsCodeView, ChangePhoneView {

    /**
     * These fields stay package-visible because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etVerCode)
    EditText etVerCode;
    @Bind(R.id.timebutton)
    Button timebutton;
    @Bind(R.id.text_ok)
    TextView text_ok;
    private ChangePhoneContorller changePhoneContorller;
    private SmsCodeController smsCodeController;
    /**
     * Created on the first send and reused after that. It stays null until then, which both
     * onDestroy and timeCountCancel check for.
     */
    private TimeCount timeCount;

    public static ManageSafePhoneFragment newInstance(Bundle args) {
        ManageSafePhoneFragment fragment = new ManageSafePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }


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
        changePhoneContorller = new ChangePhoneContorller(this);
        smsCodeController = new SmsCodeController(this);
        // The listeners are attached here, so the bound views must already be non-null when
        // initData runs.
        text_ok.setOnClickListener(this);
        timebutton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from touching timebutton and resources after the fragment is
        // destroyed.
        if (timeCount != null){
            timeCount.cancel();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_ok:
                // The phone number is checked before the code, so each tap shows at most one error
                // toast.
                if(!ValidationUtils.isMobile(etPhone.getText().toString())){
                    ToastUtil.show(getContext(),"请输入正确的手机号码");
                }else {
                    if(!ValidationUtils.isVerifyCode(etVerCode.getText().toString())){
                        ToastUtil.show(getContext(),"请输入4位数字验证码");
                    }else {
                        changePhoneContorller.submitLogin(etPhone.getText().toString(),etVerCode.getText().toString());
                    }
                }


                break;
            //获取验证码
            case R.id.timebutton:
                if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.show(getContext(), "请输入正确的手机号码");
                } else {

                    // The button is locked before the request so repeated taps cannot send several
                    // codes. onFinish or timeCountCancel unlocks it again.
                    timebutton.setClickable(false);
                    smsCodeController.getSmsCode(etPhone.getText().toString(), 3);
                    if (timeCount == null)
                        timeCount = new TimeCount(120000, 1000);
                    // Calling start on the reused timer restarts the full two minutes.
                    timeCount.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getSmsCodeOnFail(String message) {
        // A failed request frees the button at once, so the user does not have to wait out the
        // countdown.
        timeCountCancel();
        ToastUtil.show(getContext(),"验证码请求失败");
    }

    @Override
    public void getSmsCodeOnSuccess(JSONObject jsonObject) {
        // Any reply that is not "ok" is handled like a failure and shows the server's errorMsg.
        if (jsonObject.getString("result").equals("ok")){
            ToastUtil.show(getContext(),"验证码已经发送，请注意查收！");
        }else {
            timeCountCancel();
            ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void changePhoneOnFail(String message) {
        ToastUtil.show(getContext(),message);
    }

    @Override
    public void changePhoneSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(getContext(),"手机号更改成功");
            // Saves the number as read from the field when the reply arrives, under the PHONE key,
            // then closes the host activity.
            DvSharedPreferences.setString("PHONE",etPhone.getText().toString());
            getActivity().finish();
        } else {
            ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
        }
    }

    private void timeCountCancel(){
        if (timeCount != null) {
            timeCount.cancel();
        }

        // Returns the button to its idle background and clickable state, as onFinish does, but
        // with the initial label text.
        timebutton.setBackground(getResources().getDrawable(R.mipmap.login_button));
        timebutton.setText("获取验证码");
        timebutton.setClickable(true);
    }

    /**
     * Drives the send-button countdown. CountDownTimer calls back on the thread that started it,
     * here the main thread, so both callbacks may change the view.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timebutton.setClickable(false);
            timebutton.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
            // Shows the whole seconds left, rounded down, so 119400 ms shows as "119S".
            timebutton.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            timebutton.setText("重新获取");
            timebutton.setBackground(getResources().getDrawable(R.mipmap.login_button));
            timebutton.setClickable(true);
        }
    }
}
