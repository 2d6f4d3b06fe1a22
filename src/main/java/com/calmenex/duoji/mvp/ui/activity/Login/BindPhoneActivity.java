/*
 * Binds a phone number to an account after a third-party login. The screen first asks for an SMS
 * code for an 11-character number that starts with "1". It then sends the phone, the code, the
 * openId and the login type from the launching intent to the presenter. The presenter answers
 * through IBindPhoneView callbacks, and the screen closes only when the user-centre info comes
 * back "ok". Then it stores the user, broadcasts refreshes and returns LoginActivity.RESULT_CODE.
 * A 120-second CountDownTimer keeps the get-code button disabled between sends.
 */
package com.calmenex.duoji.mvp.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.BindPhoneController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.IBindPhoneView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

/**
 * description:第三方登录后绑定手机号。A RESULT_CODE result tells LoginActivity to close too.
 */
public class BindPhoneActivity extends BaseNew2Activity<IBindPhoneView, BindPhoneController> implements View.OnClickListener, IBindPhoneView {
    /**
     * These keys are shared by start() and the getIntent() reads below; they must match exactly.
     */
    private static final String TYPE = "type";
    private static final String OPEN_ID = "openId";
    private static final String AVATAR = "avatar";

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer countDownTimer;

    /**
     * @param type   login type from the third-party login reply, sent back with the binding
     * @param openId id of the third-party account
     */
    public static void start(Activity context, int type, int openId, String avatar, int requestCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(TYPE, type);
        // openId is stored as an int, so it is read back with getIntExtra and turned into a string
        // only when it is sent.
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra(AVATAR, avatar);
        // The activity opens with startActivityForResult so that the caller gets the RESULT_CODE
        // set on success.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_bind_phone);
        setCenterText(R.string.bind_phone_label);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftImageToBack(this);
        getRightTextView().setVisibility(View.GONE);
        etPhone = $(R.id.et_bind_phone);
        etCode = $(R.id.et_bind_code);
        tvGetCode = $(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        $(R.id.tv_bind).setOnClickListener(this);
        ImageLoader.loadImageHeader(this, getIntent().getStringExtra(AVATAR), (ImageView) $(R.id.iv_bind_head));
        // The timer runs 120 s with a 1 s tick, and the button shows the whole seconds left; for
        // example 45300 ms left is shown as "45s".
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The button is clickable again only when the countdown ends, not when a tick
                // fires.
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.get_onceagain_txt);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The phone is read before the switch because both buttons check it.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (isPhone(phone)) {
                    // The button is disabled before the request, so repeated taps send nothing;
                    // getCodeFail re-enables it, and after success only the timer's onFinish does.
                    tvGetCode.setClickable(false);
                    presenter.getCode(phone);
                }
                break;
            case R.id.tv_bind:
                String code = etCode.getText().toString().trim();
                if (!isPhone(phone)) {
                    // isPhone has already shown the error toast, so the method just returns here.
                    return;
                }
                if (code.length() == 0) {
                    ToastUtil.show(R.string.please_input_code_label);
                    return;
                }
                hideSoftKeyboard();
                showLoading();
                // Missing extras fall back to 0 for both openId and type.
                presenter.bind(phone, code, String.valueOf(getIntent().getIntExtra(OPEN_ID, 0)), getIntent().getIntExtra(TYPE, 0));
                break;
        }
    }

    private boolean isPhone(String phone) {
        // Only the length, 11, and a leading "1" are checked; for example "1" followed by ten more
        // characters passes, and "0" followed by ten characters fails.
        if (phone.length() == 11 && phone.startsWith("1"))
            return true;
        ToastUtil.show(R.string.please_input_true_phonenumber_txt);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops ticks that would otherwise keep writing to tvGetCode after the
            // activity is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void getCodeSuccess() {
        // The timer is started only after the server accepts the send, so a failed send never
        // starts a countdown.
        countDownTimer.start();
    }

    @Override
    public void getCodeFail(String message) {
        ToastUtil.show(this, message);
        tvGetCode.setClickable(true);
    }

    @Override
    public void bindSuccess(LoginResponse response) {
        // Only the loading state is cleared here; the screen is closed by
        // getUserCenterBaseInfoOnSuccess.
        hideLoading();
    }

    @Override
    public void bindFail(String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject object) {
        hideLoading();
        // The literal is compared first, so a missing "result" counts as a failure instead of
        // throwing.
        if ("ok".equals(object.getString("result"))) {
            // The "object" member is turned back into JSON text and parsed as a UserBean, which
            // becomes the current user.
            UserMode.getInstance().setUserData(JSON.parseObject(object.getJSONObject("object").toJSONString(), UserBean.class));
            RxBus.get().post("USER_CENTER", "refresh");
            RxBus.get().post("URL_STATES", "refresh");
            // LoginActivity sees RESULT_CODE and closes as well.
            setResult(LoginActivity.RESULT_CODE);
            finish();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
    }
}
