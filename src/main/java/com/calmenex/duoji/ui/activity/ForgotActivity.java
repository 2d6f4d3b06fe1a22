/*
 * Resets a forgotten password or changes the current one, and the mode depends on whether a title
 * extra is present. In recovery mode (no title) the screen prefills the phone from the "PHONE"
 * extra and asks the server whether each valid typed number is registered, offering registration
 * when it is not. It also closes when "success" is posted on the LOGIN_STATE bus. In change mode
 * the screen prefills the logged-in user's phone. Both modes request an SMS code, type 5 for
 * change and 4 for recovery, then submit the phone, the code and an MD5 of the new password with
 * type 1 or 0. Results come back through the view callbacks.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.cxmscb.cxm.timerbuttonlib.TimerButton;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.ResetPasswordController;
import com.calmenex.duoji.controller.userInfoController.SmsCodeController;
import com.calmenex.duoji.controller.userInfoController.ValidatPhoneController;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.ResetPasswordView;
import com.calmenex.duoji.uiView.userInfoView.SmsCodeView;
import com.calmenex.duoji.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.util.Locale;

import org.xutils.common.util.MD5;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgotActivity extends BaseActivity implements View.OnClickListener, SmsCodeView, ResetPasswordView,ValidataPhoneView {

    private static final String TITLE = "title";

    @Bind(R.id.btn_reset_verify)
    Button btn_reset_verify;
    private EditText etUserPhone;
    private TextView activity_forgot_submit;
    private EditText etSmsCode;
    private EditText etUserPassword;
    private EditText etUserPasswordAgain;
    private TimerButton sendSmsCode;
    private SmsCodeController smsCodeController;
    private TimeCount timeCount;
    private LoadingView loadingView;
    private ResetPasswordController resetPasswordController;
    private ValidatPhoneController phoneController;
    /**
     * Set only after the server answers "ok" to an SMS request, and canSubmit refuses to submit
     * until it is true.
     */
    private boolean isSendSmsCode = false;
    private String phone;
    /**
     * Null or empty selects recovery mode and any non-empty title selects change mode, and every
     * branch below tests it the same way.
     */
    private String contentTitle = null;
    private SweetAlertDialog alertDialog;
    private Observable<String> observable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_forgot);
        // Must run before initView, which sets a click listener on the bound btn_reset_verify.
        ButterKnife.bind(this);
        // Read before initView because initView uses it to decide whether to prefill the user's
        // phone.
        contentTitle = getIntent().getStringExtra(TITLE);
        initView();
        if(!TextUtils.isEmpty(contentTitle)){
            setCenterText(contentTitle);

        }else{
            setCenterText("找回密码");
            activity_forgot_submit.setText("确认找回");
            phone = getIntent().getStringExtra("PHONE");
            // The controller and dialog are created before the first validation call below,
            // because validataPhoneOnSuccess uses alertDialog.
            phoneController = new ValidatPhoneController(this);
            alertDialog = new SweetAlertDialog(this);
            if(!TextUtils.isEmpty(phone)){
                etUserPhone.setText(phone);
            }

            // A prefilled valid number is checked once here, and the watcher below checks the
            // number again on later edits.
            if(ValidationUtils.isMobile(etUserPhone.getText().toString().trim())){
                phoneController.validataPhone(etUserPhone.getText().toString().trim());
            }
            etUserPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit that leaves a valid mobile number sends a new validation request.
                    if(ValidationUtils.isMobile(etUserPhone.getText().toString().trim())){
                        phoneController.validataPhone(etUserPhone.getText().toString().trim());
                    }
                }
            });
            observable = RxBus.get().register("LOGIN_STATE");
            observable.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only the string "success" closes the screen, and other values are
                            // ignored.
                            switch (s){
                                case "success":
                                    finish();
                                    break;
                            }
                        }
                    });

        }
        setLeftImageToBack(this);
        // initData creates the SMS and reset controllers, which the click handlers need.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further ticks from updating the button after the screen
        // is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        RxBus.get().unregister("LOGIN_STATE",observable);
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.activity_forgot_submit).setOnClickListener(this);
        etUserPhone = $(R.id.activity_forgot_user_phone);
        activity_forgot_submit = $(R.id.activity_forgot_submit);
        etSmsCode = $(R.id.activity_forgot_sms_code);
        etUserPassword = $(R.id.activity_forgot_user_password);
        etUserPasswordAgain = $(R.id.activity_forgot_user_password_again);
        sendSmsCode = $(R.id.activity_forgot_send_sms_code);
        sendSmsCode.setOnClickListener(this);
        btn_reset_verify.setOnClickListener(this);
        if(!TextUtils.isEmpty(contentTitle)){
            // Change mode fills the phone field from the current user held by UserMode.
            etUserPhone.setText(UserMode.getInstance().getUser().getPhone());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        smsCodeController = new SmsCodeController(this);
        resetPasswordController = new ResetPasswordController(this);
    }


    public static void startActivity(Context context,String phone) {
        if (context == null) return;
        Intent intent = new Intent(context, ForgotActivity.class);
        intent.putExtra("PHONE",phone);
        context.startActivity(intent);
    }

    public static void startActivityForChangePassword(Context context,String title){
        if (context == null) return;
        Intent intent = new Intent(context, ForgotActivity.class);
        intent.putExtra(TITLE,title);
        context.startActivity(intent);
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * Checks run in order, and only the first failing one shows its toast. For example, with the
     * code sent, a valid phone, a 4-digit code and the passwords "abc123" and "abc124", every
     * earlier check passes and the mismatch toast is shown. The method returns true only when all
     * checks pass.
     */
    private boolean canSubmit() {
        boolean canSubmit = false;
        if (!isSendSmsCode) {
            ToastUtil.show(this, "请先接收验证码");
        } else if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
            ToastUtil.show(this, "请输入正确的手机号码");
        } else if (!ValidationUtils.isVerifyCode(etSmsCode.getText().toString())) {
            ToastUtil.show(this, "请输入4位数字验证码");
        } else if (!ValidationUtils.validatePassword(etUserPassword.getText().toString())) {
            ToastUtil.show(this, "请输入6-15位数字、字母或者组合的密码");
        } else if (!ValidationUtils.validatePassword(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(this, "请输入6-15位数字、字母或者组合的密码");
        } else if (!etUserPassword.getText().toString().equals(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致");
        } else canSubmit = true;
        return canSubmit;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_reset_verify:
                if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号码");
                } else {
                    // Disables the button at once, and the TimeCount started below keeps it
                    // disabled for 120 s with one tick per second. The same timer is reused and
                    // restarted on later clicks.
                    btn_reset_verify.setClickable(false);
                    if (!TextUtils.isEmpty(contentTitle)) {
                        smsCodeController.getSmsCode(etUserPhone.getText().toString(), 5);
                    } else {
                        smsCodeController.getSmsCode(etUserPhone.getText().toString(), 4);//4 找回密码获取验证码 的方式
                    }

                    if (timeCount == null) {
                        timeCount = new TimeCount(120000, 1000);
                    }
                    timeCount.start();
                }

                break;
            case R.id.activity_forgot_send_sms_code:
                // This button starts no CountDownTimer, and its own timer starts in
                // getSmsCodeOnSuccess once the server answers "ok".
                if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号码");
                } else {
                    if (!TextUtils.isEmpty(contentTitle)) {
                        smsCodeController.getSmsCode(etUserPhone.getText().toString(), 5);
                    } else {
                        smsCodeController.getSmsCode(etUserPhone.getText().toString(), 4);//4 找回密码获取验证码 的方式
                    }
                }
                break;

            case R.id.activity_forgot_submit:
                if (canSubmit()) {
                    showLoading();
                    // 0 marks a recovery reset and 1 a change of password, matching the mode
                    // chosen by contentTitle.
                    int type = 0;
                    if (!TextUtils.isEmpty(contentTitle)) {
                        type = 1;
                    }
                    // Only the MD5 hash of the password is sent, and the confirmation field is
                    // compared only locally in canSubmit.
                    resetPasswordController.resetPassword(etUserPhone.getText().toString(), etSmsCode.getText().toString(), MD5.md5(etUserPassword.getText().toString()), type);
                }
                break;
        }
    }

    @Override
    public void getSmsCodeOnFail(String message) {
        // A failed request restores the verify button so the user can ask again.
        ToastUtil.show(this, message);
        timeCountCancel();
    }

    @Override
    public void getSmsCodeOnSuccess(JSONObject result) {
        // An "ok" result marks the code as sent and starts the send button's timer. Any other
        // result cancels the countdown and shows the server's errorMsg.
        String state = result.getString("result");
        if (state.equals("ok")) {
            ToastUtil.show(this, "验证码已经发送，请注意查收！");
            isSendSmsCode = true;
            sendSmsCode.startTimer();
        } else {
            timeCountCancel();
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void resetPasswordOnFail(String message) {
        // The server message is ignored, and a generic network-error string is shown instead.
        hideLoading();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void validataPhoneOnFail(String message) {

    }

    @Override
    public void validataPhoneOnSuccess(JSONObject result) {
        String code = result.getString("result");
        if(code.equals("ok")){
            // A status of 0 opens a dialog offering registration, and the typed phone is first
            // stored under "VALIDATEPHONE" in shared preferences.
            if (result.getJSONObject("object").getInteger("status") == 0) {
                alertDialog.setTitleText("温馨提示");
                alertDialog.setContentText("该手机号没有注册，是否去注册？");
                alertDialog.setConfirmText("马上注册");
                alertDialog.setCancelText("取消");
                DvSharedPreferences.setString("VALIDATEPHONE",etUserPhone.getText().toString().toString());
                alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Opens registration with the trimmed phone and leaves this screen open
                        // underneath.
                        RegisterActivity.startActivity(ForgotActivity.this,etUserPhone.getText().toString().trim());
                    }
                });
                alertDialog.show();
            }
        }else{
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void resetPasswordOnSuccess(JSONObject result) {
        hideLoading();
        Log.d(result.toJSONString());
        if ("ok".equals(result.getString("result"))) {
            ToastUtil.show(this, "更改密码成功!");
            // Change mode sends the user to LoginActivity with the flag true, and both modes then
            // close this screen.
            if(!TextUtils.isEmpty(contentTitle)){
                LoginActivity.startActivity(this,true);
            }else{
                ToastUtil.show(this, "找回密码成功!");

            }
            finish();
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }


    /**
     * Drives the label of btn_reset_verify. Each tick disables the button and shows the whole
     * seconds left, and onFinish re-enables it with a retry label.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            btn_reset_verify.setClickable(false);
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
            // Integer division truncates, so 119500 ms left shows "119S".
            btn_reset_verify.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_reset_verify.setText("重新获取");
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
            btn_reset_verify.setClickable(true);
        }
    }

    /**
     * Stops any running countdown and restores the verify button's background, initial label and
     * clickability. It is called when an SMS request fails.
     */
    private void timeCountCancel() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
        btn_reset_verify.setText("获取验证码");
        btn_reset_verify.setClickable(true);
    }
}
