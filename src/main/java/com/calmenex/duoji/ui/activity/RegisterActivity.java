/*
 * Runs the phone sign-up screen: the user enters a phone number, requests an SMS code, types a
 * password twice and submits either a plain registration or, when a social login type was passed
 * in, an account bind. Controllers do the network work and report back through the view callbacks
 * this activity implements. A successful registration stores the returned tokens and then fetches
 * the user profile; only that second callback closes the screen and announces the login over
 * RxBus. A prefilled phone is checked for an existing account, with an offer to go to login
 * instead.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cxmscb.cxm.timerbuttonlib.TimerButton;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.RegisterController;
import com.calmenex.duoji.controller.userInfoController.SmsCodeController;
import com.calmenex.duoji.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.controller.userInfoController.ValidatPhoneController;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.RegisterView;
import com.calmenex.duoji.uiView.userInfoView.SmsCodeView;
import com.calmenex.duoji.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.util.Locale;

import org.xutils.common.util.MD5;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, SmsCodeView, RegisterView, UserCenterBaseInfoView, ValidataPhoneView {

    private EditText etUserPhone;
    private EditText etUserPassword;
    private EditText etUserPasswordAgain;
    private EditText etSmsCode;
    private TimerButton tbSendSmsCode;
    private CheckBox cbAgreement;
    private TextView tvSubmit;

    /**
     * Set only when a code request returns result "ok"; canRegister refuses to submit until then.
     */
    private boolean isSendSmsCode = false;

    private SmsCodeController smsCodeController;
    private RegisterController registerController;
    private UserCenterBaseInfoController baseInfoController;
    private ValidatPhoneController phoneController;

    private String tempUserPhone;
    private String tempUserPassword;
    /**
     * Social login type from the "TYPE" extra; when non-empty, submit binds an account instead of
     * registering.
     */
    private String type;
    /**
     * JSON text from the "DB" extra, parsed on submit for the token and the user id fields.
     */
    private String db;
    private SerializableHashMap res;
    private String phone;

    private SweetAlertDialog alertDialog;
    @Bind(R.id.btn_reset_verify)
    Button btn_reset_verify;
    /**
     * Created on the first reset-verify tap and reused for later taps.
     */
    private TimeCount time;

    private LoadingView loadingView;

    @Bind(R.id.text_xieyi)
    TextView text_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the annotated ids can be found.
        setBaseContentView(R.layout.activity_register);
        //黄油刀初始化
        ButterKnife.bind(this);

        setCenterText("手机快速注册");
        // Extras are read before initView because initView uses phone to prefill and check the
        // number.
        type = getIntent().getStringExtra("TYPE");
        db = getIntent().getStringExtra("DB");
        res = (SerializableHashMap) getIntent().getParcelableExtra("RES");
        phone = getIntent().getStringExtra("PHONE");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created before the prefill below, which may call it at once.
        phoneController = new ValidatPhoneController(this);
        alertDialog = new SweetAlertDialog(this);
        tbSendSmsCode = (TimerButton) $(R.id.activity_register_send_sms_code);
        tbSendSmsCode.setOnClickListener(this);
        etUserPhone = (EditText) $(R.id.activity_register_user_phone);
        if (!TextUtils.isEmpty(phone)) {
            etUserPhone.setText(phone);
            // A prefilled number is checked with the server right away; validataPhoneOnSuccess
            // shows the dialog if it is already registered.
            if (ValidationUtils.isMobile(etUserPhone.getText().toString().trim())) {
                phoneController.validataPhone(etUserPhone.getText().toString().trim());
            }
        }
        etUserPassword = (EditText) $(R.id.activity_register_user_password);
        etUserPasswordAgain = (EditText) $(R.id.activity_register_user_password_again);
        etSmsCode = (EditText) $(R.id.activity_register_sms_code);
        cbAgreement = (CheckBox) $(R.id.activity_register_agreement);
        tvSubmit = (TextView) $(R.id.activity_register_submit);
        tvSubmit.setOnClickListener(this);
        btn_reset_verify.setOnClickListener(this);
        text_xieyi.setOnClickListener(this);
        // The watcher is attached only when a phone was passed in, so edits are re-checked only on
        // that path; each edit that forms a valid mobile number sends a new check.
        if (!TextUtils.isEmpty(phone))
            etUserPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (ValidationUtils.isMobile(etUserPhone.getText().toString().trim())) {
                        phoneController.validataPhone(etUserPhone.getText().toString().trim());
                    }
                }
            });
    }

    @Override
    protected void initData() {
        super.initData();
        // Built after initView; the click handlers and callbacks that use these fields only run
        // after onCreate.
        smsCodeController = new SmsCodeController(this);
        registerController = new RegisterController(this);
        baseInfoController = new UserCenterBaseInfoController(this);
    }

    /**
     * Each overload does nothing when context is null; this one sets no extras, so the screen
     * starts empty and registers normally.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RegisterActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, String phone) {
        if (context != null) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("PHONE", phone);
            context.startActivity(intent);
        }
    }

    /**
     * Used for social login: type picks the bind branch in onClick, db must be JSON with the
     * fields that branch reads, and res is passed through to accountBind unchanged.
     */
    public static void startActivity(Context context, String type, String db, SerializableHashMap res) {
        if (context != null) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("DB", db);
            intent.putExtra("RES", res);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_xieyi:
                LoadUrlActivity.start(this, "https://cdn.shop.example/default/protocol/reg-app.html");
                break;
            case R.id.btn_reset_verify:
                if (ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    // The button is disabled before the request; getSmsCodeOnFail or a non-ok
                    // reply re-enables it through timeCountCancel, and otherwise TimeCount
                    // re-enables it after 120 s.
                    this.btn_reset_verify.setClickable(false);
                    smsCodeController.getSmsCode(etUserPhone.getText().toString(), 1);
                    if (time == null) {
                        time = new TimeCount(120000, 1000);
                    }
                    time.start();
                } else {
                    ToastUtil.show(this, "请输入正确的手机号码");
                }
                break;
            case R.id.activity_register_send_sms_code:
                if (ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    // Unlike the reset button, no countdown starts here; the TimerButton starts
                    // its own timer only in getSmsCodeOnSuccess.
                    smsCodeController.getSmsCode(etUserPhone.getText().toString(), 1);
                } else {
                    ToastUtil.show(this, "请输入正确的手机号码");
                }
                break;
            case R.id.activity_register_submit:
                TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
                String DEVICE_ID = null;
                // getDeviceId throws SecurityException without the phone-state permission; the id
                // then stays null and is sent as null.
                try {
                    DEVICE_ID = tm.getDeviceId();
                } catch (SecurityException e) {
                    DEVICE_ID = null;
                }
                if (canRegister()) {
                    // The loading view stays up until a register or profile callback hides it.
                    showLoading();
                    tempUserPhone = etUserPhone.getText().toString();
                    tempUserPassword = etUserPassword.getText().toString();
                    if (!TextUtils.isEmpty(type)) {
                        // The qq and weibo branches read "userID" and pass an empty union id,
                        // while wechat reads "openid" and "unionid"; these branches trim the
                        // inputs and hash the trimmed password.
                        switch (type) {
                            case "qq":
                                registerController.accountBind(type, JSON.parseObject(db).getString("token"), JSON.parseObject(db).getString("userID"), "", res, etUserPhone.getText().toString().trim(), MD5.md5(etUserPassword.getText().toString().trim()), etSmsCode.getText().toString().trim());
                                break;
                            case "wechat":
                                registerController.accountBind(type, JSON.parseObject(db).getString("token"), JSON.parseObject(db).getString("openid"), JSON.parseObject(db).getString("unionid"), res, etUserPhone.getText().toString().trim(), MD5.md5(etUserPassword.getText().toString().trim()), etSmsCode.getText().toString().trim());
                                break;
                            case "weibo":
                                registerController.accountBind(type, JSON.parseObject(db).getString("token"), JSON.parseObject(db).getString("userID"), "", res, etUserPhone.getText().toString().trim(), MD5.md5(etUserPassword.getText().toString().trim()), etSmsCode.getText().toString().trim());
                                break;
                        }
                    } else {
                        // The plain path sends the untrimmed inputs, so the password is hashed
                        // exactly as typed.
                        registerController.submitRegister(etUserPhone.getText().toString(), etSmsCode.getText().toString(), MD5.md5(etUserPassword.getText().toString()), DEVICE_ID, Build.DEVICE);
                    }

                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast; for
     * example, a valid phone with mismatched passwords reports the mismatch and never reaches the
     * code or agreement checks.
     */
    private boolean canRegister() {

        boolean canRegister = false;
        if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
            ToastUtil.show(this, "请输入正确的手机号码");
        } else if (!ValidationUtils.validatePassword(etUserPassword.getText().toString())) {
            ToastUtil.show(this, "请输入6-15位数字、字母或者组合的密码");
        } else if (!ValidationUtils.validatePassword(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(this, "请输入6-15位数字、字母或者组合的密码");
        } else if (!etUserPassword.getText().toString().equals(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致，请重新输入");
        } else if (!isSendSmsCode) {
            ToastUtil.show(this, "请先接收验证码");
        } else if (!ValidationUtils.isVerifyCode(etSmsCode.getText().toString())) {
            ToastUtil.show(this, "请输入4位数字验证码");
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.show(this, "请先阅读<优品用户协议>并同意");
        } else {
            canRegister = true;
        }
        return canRegister;
    }

    private void showLoading() {
        // Created lazily on the first submit and reused afterwards.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Safe to call before any submit, since it does nothing while the view was never created.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void getSmsCodeOnFail(String msg) {
        ToastUtil.show(this, msg);
        // Restores the reset button at once instead of waiting out the 120 s countdown.
        timeCountCancel();
    }

    @Override
    public void getSmsCodeOnSuccess(com.alibaba.fastjson.JSONObject data) {
        if (data.getString("result").equals("ok")) {
            ToastUtil.show(this, "验证码已经发送，请注意查收！");
            // From here canRegister accepts submission; the flag is never cleared, so later failed
            // requests do not revoke it.
            isSendSmsCode = true;
            tbSendSmsCode.startTimer();
        } else {
            timeCountCancel();
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void registerOnFail(String msg) {
        hideLoading();
        ToastUtil.show(this, "注册失败");
    }

    @Override
    public void registerOnSuccess(com.alibaba.fastjson.JSONObject data) {
        // "ok".equals keeps a missing result from throwing here.
        if ("ok".equals(data.getString("result"))) {
            //开始登录流程！
            DuoJiApp.isLogin = true;
            // Both tokens go to persistent preferences and to the static Constants fields,
            // presumably so the profile request below can use them straight away.
            DvSharedPreferences.setString("TOKEN", data.getJSONObject("object").getString("token"));
            DvSharedPreferences.setString("REFRESH_TOKEN", data.getJSONObject("object").getString("refreshToken"));
            Constants.TOKEN_VALUE = data.getJSONObject("object").getString("token");
            Constants.REFRESH_TOKEN_VALUE = data.getJSONObject("object").getString("refreshToken");
            // Loading stays visible; getUserCenterBaseInfoOnSuccess or OnFail hides it and decides
            // whether the screen closes.
            baseInfoController.getUserCenterBaseInfo();
        } else {
            hideLoading();
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(com.alibaba.fastjson.JSONObject data) {
        // Hidden first so the spinner goes away on both the ok and the error path.
        hideLoading();
        Log.e("chqu", data.toJSONString());
        if (data.getString("result").equals("ok")) {
            com.alibaba.fastjson.JSONObject jsonObject = data.getJSONObject("object");
            // Re-serialises the "object" node and maps it onto UserBean, which UserMode then holds
            // as the current user.
            UserBean userBean = JSON.parseObject(jsonObject.toJSONString(), UserBean.class);
            UserMode.getInstance().setUserData(userBean);
            MobUtils.getInstance().onProfileSignIn(UserMode.getInstance().getUser().getPhone());
            // The two events tell listeners to refresh the user center and that login succeeded,
            // just before this screen closes.
            RxBus.get().post("USER_CENTER", "refresh");
            RxBus.get().post("LOGIN_STATE", "success");
            finish();
        } else {
            // On this path the tokens and isLogin flag are already set, but the screen stays open.
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void validataPhoneOnFail(String msg) {
    }

    /**
     * 注册前校验用户名
     */
    @Override
    public void validataPhoneOnSuccess(com.alibaba.fastjson.JSONObject data) {
        if (data.getString("result").equals("ok")) {
            // Only status 1 opens the dialog; any other status passes silently and registration
            // continues. The dialog instance is reused across checks.
            if (data.getJSONObject("object").getInteger("status") == 1) {
                alertDialog.setTitleText("温馨提示");
                alertDialog.setContentText("该手机号已经注册，是否去登录？");
                alertDialog.setConfirmText("马上登录");
                alertDialog.setCancelText("取消");
                // Saves the entered number in preferences under "VALIDATEPHONE".
                DvSharedPreferences.setString("VALIDATEPHONE", etUserPhone.getText().toString().toString());

                alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog1) {
                        sweetAlertDialog1.dismiss();
                    }
                });
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog1) {
                        // Posts "register" on the login-state channel before closing, so listeners
                        // can move the user to login.
                        RxBus.get().post("LOGIN_STATE", "register");
                        finish();
                    }
                });
                alertDialog.show();
            }
        } else {
            ToastUtil.show(RegisterActivity.this, data.getString("errorMsg"));
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not update the button after the activity
        // is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Puts the reset button back to its clickable state with the default text.
     */
    private void timeCountCancel() {
        if (time != null) {
            time.cancel();
        }
        btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
        btn_reset_verify.setText("获取验证码");
        btn_reset_verify.setClickable(true);
    }

    /**
     * Inner class, so its callbacks change the activity's btn_reset_verify directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_reset_verify.setText("重新获取");
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
            btn_reset_verify.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_reset_verify.setClickable(false);
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
            // Seconds are truncated by integer division; for example, 119500 ms left shows "119S"
            // and 999 ms shows "0S".
            btn_reset_verify.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }
    }
}
