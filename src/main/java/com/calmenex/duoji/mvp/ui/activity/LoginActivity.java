/*
 * Runs the login screen, which signs in by phone and password or through QQ, WeChat or Sina Weibo
 * via ShareSDK. Clicks go to the presenter (phoneLogin, getCode, thirdLogin), and its results come
 * back through the LoginView callbacks in this class. Either login path saves the tokens, then
 * calls presenter.getUserInfo(); getUserCenterBaseInfoOnSuccess stores the user, posts refresh
 * events and closes the screen. A RxBus subscription on "LOGIN_STATE" lets other screens hide the
 * loading view, close this screen or prefill the phone field, and it is released in onDestroy. A
 * 120-second CountDownTimer limits how often a verification code can be requested.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.LoginResponse;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.entity.UserInfo;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.LoginController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.Login.BindPhoneActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.LoginView;
import com.calmenex.duoji.utils.LoginApi;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.OnLoginListener;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * description:个人登录/验证码方式登陆
 */
public class LoginActivity extends BaseNew2Activity<LoginView, LoginController> implements View.OnClickListener, LoginView {
    /**
     * Passed to BindPhoneActivity when a third-party account still needs binding; onActivityResult
     * closes this screen only when that request returns RESULT_CODE.
     */
    public static final int REQUEST_CODE = 200;
    public static final int RESULT_CODE = 201;

    /**
     * Set inside the third-party login callback to "qq", "wechat" or "weibo" just before
     * presenter.thirdLogin is called.
     */
    private String type;
    private TextView tv_login;
    private EditText etUserPhone;
    private EditText etUserPassword;
    private EditText et_invite_code;
    private TextView tv_get_code;
    /**
     * Registered under the key "LOGIN_STATE" in initView; onDestroy must unregister it with the
     * same key and instance.
     */
    private Observable<String> observable = null;
    private Platform platform;

    private ImageView image_wechat_login;
    private ImageView image_qq_login;
    private ImageView image_sina_login;
    /**
     * Holds the raw authorization JSON and result map from the most recent third-party onLogin
     * callback.
     */
    private String platformAuthJson;
    private SerializableHashMap platformMap = new SerializableHashMap();

    private SweetAlertDialog alertDialog;
    private CountDownTimer countDownTimer;
    /**
     * Read from the "login" intent extra; when true, the close button logs the user out and
     * returns to MainActivity instead of just finishing.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_login);
        // Defaults to false when the extra is absent, as with the one-argument startActivity.
        isLogin = getIntent().getBooleanExtra("login", false);
        setCenterText(R.string.duoji_login_label);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getLeftImageView().setImageResource(R.mipmap.icon_login_close);
        getRightTextView().setVisibility(View.GONE);
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    // Clears the stored token before exiting so the app does not restart with a
                    // stale session.
                    TokenUtil.cleanToken();//清空本地token
                    DuoJiApp.getInstance().exit();
                    MainActivity.startActivity(LoginActivity.this, 4);
                } else {
                    finish();
                }
            }
        });
        tv_login = $(R.id.activity_login_tv_login);
        tv_get_code = $(R.id.tv_get_code);
        et_invite_code = $(R.id.et_invite_code);
        tv_login.setOnClickListener(this);
        $(R.id.activity_login_tv_forgot).setOnClickListener(this);
        $(R.id.tv_phone_num_login).setOnClickListener(this);
        $(R.id.iv_wechat_login).setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        etUserPhone = $(R.id.activity_loagin_user_phone);
        image_qq_login = $(R.id.image_qq_login);
        image_wechat_login = $(R.id.image_wechat_login);
        image_sina_login = $(R.id.image_sina_login);
        image_sina_login.setOnClickListener(this);
        image_qq_login.setOnClickListener(this);
        image_wechat_login.setOnClickListener(this);
        etUserPassword = $(R.id.activity_loagin_user_password);
        alertDialog = new SweetAlertDialog(this);
        observable = RxBus.get().register("LOGIN_STATE");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // "result" only hides the loading view, "success" closes the screen, and
                // "register" dismisses the dialog and fills the phone field from the
                // "VALIDATEPHONE" preference; other strings are ignored.
                switch (s) {
                    case "result":
                        hideLoading();
                        break;
                    case "success":
                        finish();
                        break;
                    case "register":
                        if (alertDialog != null && alertDialog.isShowing())
                            alertDialog.dismiss();
                        etUserPhone.setText(DvSharedPreferences.getString("VALIDATEPHONE", ""));
                        break;
                }
            }
        });
        etUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only for an 11-character trimmed phone and a password of at least
                // 4 characters, e.g. "13800000000" with "abcd" enables it, while "abc" disables
                // it.
                if (etUserPhone.getText().toString().trim().length() == 11 && etUserPassword.getText().toString().trim().length() > 3) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }
            }
        });
        // Same rule as the password watcher, so editing either field re-evaluates the login
        // button.
        etUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etUserPhone.getText().toString().trim().length() == 11 && etUserPassword.getText().toString().trim().length() > 3) {
                    tv_login.setEnabled(true);
                } else {
                    tv_login.setEnabled(false);
                }
            }
        });
        // Counts down 120000 ms in 1000 ms ticks; it only starts from getCodeSuccess, so the code
        // button is not re-enabled by this timer until a code was sent.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 119400 ms left shows "119s".
                tv_get_code.setText(millisUntilFinished / 1000 + "s");
            }
            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText(R.string.get_onceagain_txt);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the RxBus subscriber from calling finish or touching views of a
        // destroyed activity.
        RxBus.get().unregister("LOGIN_STATE", observable);
        tv_get_code.setClickable(true);
        // Cancelling stops onTick and onFinish from running against this screen after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Prefills the phone of the cached user; setText fires the phone watcher, so the button
        // state follows the same rule.
        if (UserMode.getInstance().getUser() != null) {
            etUserPhone.setText(UserMode.getInstance().getUser().getPhone());
        }
        // Covers the case with no cached phone, where no text change has run the watcher yet.
        if (etUserPhone.getText().toString().length() == 0)
            tv_login.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_tv_login:
                // canLogin checks only the phone; the password length rule is enforced by the
                // button's enabled state, and the invite code is sent untrimmed.
                if (canLogin()) {
                    hideSoftKeyboard();
                    showLoading();
                    presenter.phoneLogin(etUserPhone.getText().toString().trim(), etUserPassword.getText().toString().trim(), et_invite_code.getText().toString());
                }
                break;
            case R.id.activity_login_tv_forgot:
                ForgotActivity.startActivity(this, etUserPhone.getText().toString().trim());
                break;
            case R.id.tv_phone_num_login:
                PhoneNumLoginActivity.start(this, etUserPhone.getText().toString().trim());
                break;
            case R.id.tv_get_code:
                // Requires 11 characters starting with "1"; the button stays unclickable until
                // getCodeFail re-enables it or the started countdown finishes.
                if (etUserPhone.getText().toString().trim().length() == 11 && "1".equals(etUserPhone.getText().toString().trim().substring(0, 1))) {
                    presenter.getCode(etUserPhone.getText().toString().trim());
                    tv_get_code.setClickable(false);
                } else {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                }
                break;
            case R.id.image_qq_login:
                platform = ShareSDK.getPlatform(QQ.NAME);
                otherLogin();
                break;
            case R.id.iv_wechat_login:
            // Both WeChat views share one login path.
            case R.id.image_wechat_login:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                otherLogin();
                break;
            case R.id.image_sina_login:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                otherLogin();
                break;
        }
    }

    /**
     * description: 第三方登陆
     */
    private void otherLogin() {
        // The loading view is hidden by the third-party result callbacks or a "result" event on
        // "LOGIN_STATE".
        showLoading();
        LoginApi api = new LoginApi();
        // Uses the platform chosen in onClick, so otherLogin must only be called after onClick has
        // assigned it.
        api.setPlatform(platform.getName());
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platformName, String platformJson, HashMap<String, Object> res) {
                platformAuthJson = platformJson;
                platformMap.setMap(res);
                Log.d(platformName, res.toString());
                Log.d(platformName, platformJson);
                // QQ and Weibo send the "userID" field as the account id with an empty fourth
                // argument, while WeChat sends "openid" and "unionid"; any other platform name
                // sends nothing.
                if (platformName.equals(QQ.NAME)) {
                    type = "qq";
                    presenter.thirdLogin(type, JSON.parseObject(platformJson).getString("token"), JSON.parseObject(platformJson).getString("userID"), "");
                } else if (platformName.equals(Wechat.NAME)) {
                    type = "wechat";
                    presenter.thirdLogin(type, JSON.parseObject(platformJson).getString("token"), JSON.parseObject(platformJson).getString("openid"), JSON.parseObject(platformJson).getString("unionid"));
                } else if (platformName.equals(SinaWeibo.NAME)) {
                    type = "weibo";
                    presenter.thirdLogin(type, JSON.parseObject(platformJson).getString("token"), JSON.parseObject(platformJson).getString("userID"), "");
                }
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                ToastUtil.show(LoginActivity.this, info.toString());
                Log.d("register", info.toString());
                return true;
            }

        });
        api.login(this, platform);
    }

    /**
     * Starts without the "login" extra, so isLogin is false and the close button just finishes.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean isLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login", isLogin);
        context.startActivity(intent);
    }

    /**
     * For example "13812345678" passes, while "23812345678" or a 10-digit number shows the
     * invalid-phone toast and returns false.
     */
    private boolean canLogin() {
        if (etUserPhone.getText().toString().trim().length() == 11 && "1".equals(etUserPhone.getText().toString().trim().substring(0, 1)))
            return true;
        ToastUtil.show(R.string.please_input_true_phonenumber_txt);
        return false;
    }

    @Override
    public void loginOnSuccess(LoginResponse response) {
        ToastUtil.show(R.string.login_sucess_txt);
        // Records the sign-in under the trimmed phone number before the tokens are saved.
        MobUtils.getInstance().onProfileSignIn(etUserPhone.getText().toString().trim());
        TokenUtil.saveToken(response.getToken(), response.getRefreshToken(), response.getExpiresIn());
        presenter.getUserInfo();
        RxBus.get().post("CART_NUM", "updata");
    }

    @Override
    public void loginOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void thridLoginOnSuccess(LoginResponse response) {
        hideLoading();
        // Only code 0 is handled; any other code just hides the loading view.
        if (response.getCode() == 0) {
            // Type 1 means the account can sign in directly and mirrors phone login, additionally
            // posting "MESSAGE"; any other type opens phone binding with REQUEST_CODE so
            // onActivityResult can close this screen.
            if (response.getType() == 1) {
                ToastUtil.show(R.string.login_sucess_txt);
                TokenUtil.saveToken(response.getToken(), response.getRefreshToken(), response.getExpiresIn());
                presenter.getUserInfo();
                RxBus.get().post("CART_NUM", "updata");
                RxBus.get().post("MESSAGE", "updata");
            } else {
                BindPhoneActivity.start(this, response.getType(), response.getInfo().getId(), response.getInfo().getAvastar(), REQUEST_CODE);
            }
        }
    }

    @Override
    public void thridLoginOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, errorMsg);
    }

    /**
     * description: 登陆后获取个人中心信息
     */
    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject object) {
        hideLoading();
        com.calmenex.duoji.utils.Log.e("chqu", object.toJSONString());
        // Only a "result" of "ok" stores the "object" payload as a UserBean, posts "USER_CENTER"
        // and "URL_STATES" refresh events and closes the screen; otherwise the server's "errorMsg"
        // is shown and the screen stays open.
        if (object.getString("result").equals("ok")) {
            JSONObject jsonObject = object.getJSONObject("object");
            UserMode.getInstance().setUserData(JSON.parseObject(jsonObject.toJSONString(), UserBean.class));
            RxBus.get().post("USER_CENTER", "refresh");
            RxBus.get().post("URL_STATES", "refresh");
            LoginActivity.this.finish();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getCodeSuccess() {
        // Starting the timer keeps the code button unclickable for 120 seconds, after which
        // onFinish restores it.
        countDownTimer.start();
    }

    @Override
    public void getCodeFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
        // The timer never started, so the button is made clickable again here.
        tv_get_code.setClickable(true);
    }

    @Override
    public void validataPhoneOnFail(String errorMsg) {
    }

    @Override
    public void validataPhoneOnSuccess(JSONObject object) {
        // A status of 0 means the phone is not registered, and the user is offered registration
        // with that number; other statuses change nothing.
        if (object.getString("result").equals("ok")) {
            JSONObject jsonObject = object.getJSONObject("object");
            int status = jsonObject.getInteger("status");
            if (status == 0) {
                hideSoftKeyboard();
                new AlertDialog.Builder(this)
                        .setMessage(R.string.not_register_txt)
                        .setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.go_register_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                RegisterActivity.startActivity(LoginActivity.this, etUserPhone.getText().toString().trim());
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the login screen once the phone-binding screen reports completion with
        // RESULT_CODE.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE)
            LoginActivity.this.finish();
    }
}
