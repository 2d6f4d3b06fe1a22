/*
 * Signs a user in with a phone number and password, or through QQ, WeChat or Sina Weibo via
 * ShareSDK. Clicks hand work to LoginController, whose results come back through the LoginView
 * callbacks. On success the token and refresh token are saved to shared preferences and to
 * Constants, then UserCenterBaseInfoController fetches the profile, and its success callback
 * closes the screen. A "LOGIN_STATE" RxBus subscription, registered in initView and removed in
 * onDestroy, lets other screens close this one, hide its loading view or prefill the phone field.
 * Typing a valid mobile number also asks ValidatPhoneController whether that number is registered.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.LoginController;
import com.calmenex.duoji.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.controller.userInfoController.ValidatPhoneController;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.entity.UserInfo;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.usercenter.ThirdLoginActivity;
import com.calmenex.duoji.uiView.userInfoView.LoginView;
import com.calmenex.duoji.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.LoginApi;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.OnLoginListener;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.util.HashMap;

import org.xutils.common.util.MD5;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView, UserCenterBaseInfoView,ValidataPhoneView{

    private ImageView image_qq_login, image_wechat_login, image_sina_login;
    /**
     * Set by the three social-login click cases just before otherLogin runs, which reads its name,
     * so it must be assigned before that call.
     */
    private Platform platform;
    private LoginController loginController;
    private EditText etUserPhone, etUserPassword;
    private LoadingView loginView;
    private SweetAlertDialog alertDialog;
    private UserCenterBaseInfoController userCenterBaseInfoController;
    /**
     * Raw JSON string returned by the social SDK, kept so thridLoginOnSuccess can pass it to
     * ThirdLoginActivity.
     */
    private String db;
    /**
     * Backend platform key ("qq", "wechat" or "weibo") chosen in otherLogin's listener and reused
     * by thridLoginOnSuccess.
     */
    private String type;
    /**
     * Kept as a field because the same instance must be handed back to RxBus.unregister in
     * onDestroy.
     */
    private Observable<String> observable = null;
    private String tempUserPhone, tempUserPassword;
    private ValidatPhoneController phoneController;
    /**
     * Comes from the "login" extra and decides whether the close button logs the user out or only
     * finishes.
     */
    private boolean isLogin=false;
    /**
     * Wraps the SDK's profile map in a serializable holder so it can travel to ThirdLoginActivity.
     */
    private SerializableHashMap res=new SerializableHashMap();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_login);
        // Defaults to false when the extra is absent, as with startActivity(Context).
        isLogin=getIntent().getBooleanExtra("login",false);
        setCenterText("哆集登录");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getLeftImageView().setImageResource(R.mipmap.icon_cha);
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag set, both persisted and in-memory tokens are blanked and the app
                // is marked logged out before DuoJiApp exit runs and MainActivity opens with 4;
                // otherwise the screen just closes.
                if(isLogin){
                    //清除token
                    DvSharedPreferences.setString("TOKEN","");
                    DvSharedPreferences.setString("REFRESH_TOKEN", "");
                    Constants.TOKEN_VALUE = "";
                    DuoJiApp.isLogin = false;
                    DuoJiApp.getInstance().exit();
                    MainActivity.startActivity(LoginActivity.this, 4);
                }else {
                    finish();
                }
            }
        });
        $(R.id.activity_login_tv_login).setOnClickListener(this);
        $(R.id.activity_login_tv_register).setOnClickListener(this);
        $(R.id.activity_login_tv_forgot).setOnClickListener(this);
        etUserPhone = (EditText) $(R.id.activity_loagin_user_phone);
        image_qq_login = (ImageView) $(R.id.image_qq_login);
        image_wechat_login = (ImageView) $(R.id.image_wechat_login);
        image_sina_login = (ImageView) $(R.id.image_sina_login);
        image_sina_login.setOnClickListener(this);
        image_qq_login.setOnClickListener(this);
        image_wechat_login.setOnClickListener(this);
        etUserPassword = (EditText) $(R.id.activity_loagin_user_password);
        alertDialog=new SweetAlertDialog(LoginActivity.this);
        // "success" closes this screen, "result" hides the loading view, and "register" dismisses
        // the alert and fills the phone from the "VALIDATEPHONE" preference; any other value is
        // ignored.
        observable=RxBus.get().register("LOGIN_STATE");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s){
                    case "success":
                        finish();
                        break;
                    case "result":
                        hideLoading();
                        break;
                    case "register":
                        // Dismisses only a dialog that exists and is showing.
                        if (alertDialog!=null&&alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }
                        etUserPhone.setText(DvSharedPreferences.getString("VALIDATEPHONE",""));
                        break;
                }
            }
        });
       phoneController=new ValidatPhoneController(LoginActivity.this);
        // Runs after every edit, including setText from initData or the "register" event; each
        // time the trimmed text is a valid mobile number, a registration check is sent, and its
        // answer arrives in validataPhoneOnSuccess.
        etUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isMobile(etUserPhone.getText().toString().trim())){
                   phoneController.validataPhone(etUserPhone.getText().toString().trim());
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops this subscriber once the
        // activity is gone.
        RxBus.get().unregister("LOGIN_STATE",observable);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both controllers get this activity as their callback view; they are created after
        // initView, so the views they report to already exist.
        loginController = new LoginController(this);
        userCenterBaseInfoController = new UserCenterBaseInfoController(this);
        // Prefills the phone from the cached user, which also fires the text watcher's
        // registration check.
        if (UserMode.getInstance().getUser() != null) {
            etUserPhone.setText(UserMode.getInstance().getUser().getPhone());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_tv_login:
                // canLogin already shows its own toast on failure, so nothing else happens then;
                // the password is sent as its MD5 hash, not as typed.
                if (canLogin()) {
                    showLoading();
                    loginController.submitLogin(etUserPhone.getText().toString(), MD5.md5(etUserPassword.getText().toString()));
                }
                break;
            case R.id.activity_login_tv_forgot:
                // Passes the trimmed phone, which may be empty.
                ForgotActivity.startActivity(this,etUserPhone.getText().toString().trim());
                break;
            case R.id.activity_login_tv_register:
                // Register receives the phone only when one has been typed.
                if (!TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
                    RegisterActivity.startActivity(this, etUserPhone.getText().toString().trim());
                } else {
                    RegisterActivity.startActivity(this);
                }
                break;
            case R.id.image_qq_login:
                platform = ShareSDK.getPlatform(this, QQ.NAME);
                otherLogin();
                break;
            case R.id.image_wechat_login:
                platform = ShareSDK.getPlatform(this, Wechat.NAME);
                otherLogin();
                break;
            case R.id.image_sina_login:
                platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                otherLogin();
                break;
        }
    }

    /**
     * Shows the loading view, then runs LoginApi for the chosen platform; the listener stores the
     * SDK data and turns the platform name into the backend type and ids.
     */
    private void otherLogin() {
        showLoading();

        LoginApi api = new LoginApi();
        api.setPlatform(platform.getName());
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, String db, HashMap<String, Object> res) {
                LoginActivity.this.db=db;
                LoginActivity.this.res.setMap(res);
                Log.d(platform, res.toString());
                //第三方登录
                if (platform.equals(QQ.NAME)) {
                    type = "qq";
                    // QQ and Weibo send token and userID with an empty fourth argument; WeChat
                    // sends token, openid and unionid. fastjson's getString yields null for any
                    // missing key.
                    loginController.thridLogin(type, JSON.parseObject(db).getString("token")
                            , JSON.parseObject(db).getString("userID"), "");
                } else if (platform.equals(Wechat.NAME)) {
                    type = "wechat";
                    loginController.thridLogin(type, JSON.parseObject(db).getString("token")
                            , JSON.parseObject(db).getString("openid"), JSON.parseObject(db).getString("unionid"));
                } else if (platform.equals(SinaWeibo.NAME)) {
                    type = "weibo";
                    loginController.thridLogin(type, JSON.parseObject(db).getString("token")
                            , JSON.parseObject(db).getString("userID"), "");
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

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    public static void startActivity(Context context,boolean loagin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag is read back in onCreate under the same "login" key.
        intent.putExtra("login",loagin);
        context.startActivity(intent);
    }

    /**
     * Checks the phone first, then the password, and shows only the first failing message; inputs
     * are copied to the temp fields only when both pass.
     */
    private boolean canLogin() {
        boolean result = false;
        if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "请输入正确的手机号码");
        } else if (!ValidationUtils.validatePassword(etUserPassword.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "请输入6-16位数字/字母密码");
        } else {
            tempUserPhone = etUserPhone.getText().toString();
            tempUserPassword = etUserPassword.getText().toString();
            result = true;
        }
        return result;
    }

    /**
     * Creates the LoadingView once and reuses it for every later request.
     */
    private void showLoading() {
        if (loginView == null) {
            loginView = new LoadingView(LoginActivity.this);
        }
        loginView.show();
    }

    /**
     * Does nothing if no loading view was ever created.
     */
    private void hideLoading() {
        if (loginView != null) {
            loginView.dimiss();
        }
    }

    //普通登录的回调
    @Override
    public void loginOnFail(String message) {
        hideLoading();
        ToastUtil.show(LoginActivity.this, message);
    }

    /**
     * On "ok" the loading view stays up, because the profile fetch started here hides it when it
     * returns; other results hide it and show errorMsg.
     */
    @Override
    public void loginOnSuccess(JSONObject object) {
        com.calmenex.duoji.utils.Log.e("chqu", object.getString("result"));
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(LoginActivity.this, "登录成功，欢迎回来！");
            MobUtils.getInstance().onProfileSignIn(etUserPhone.getText().toString());
            DuoJiApp.isLogin=true;
            // Token and refresh token go to both preferences and Constants, so the current session
            // and later launches see the same values.
            DvSharedPreferences.setString("TOKEN", object.getJSONObject("object").getString("token"));
            Constants.TOKEN_VALUE = object.getJSONObject("object").getString("token");
            Constants.REFRESH_TOKEN_VALUE = object.getJSONObject("object").getString("refreshToken");
            DvSharedPreferences.setString("REFRESH_TOKEN", object.getJSONObject("object").getString("refreshToken"));
            userCenterBaseInfoController.getUserCenterBaseInfo();
            // Tells cart listeners to refresh now that a token exists.
            RxBus.get().post("CART_NUM","updata");
        } else {
            hideLoading();
            ToastUtil.show(LoginActivity.this, object.getString("errorMsg"));
        }
    }


    //第三方登录的回调
    @Override
    public void thridLoginOnFail(String messgae) {
        hideLoading();
        ToastUtil.show(LoginActivity.this, messgae);
    }

    @Override
    public void thridLoginOnSuccess(JSONObject object) {
        // Loading is hidden at once here, so the later profile fetch runs with no loading view
        // shown.
        hideLoading();
        if (object.getString("result").equals("ok")) {
          // Code 0 stores the tokens just as the password path does; any other code opens
          // ThirdLoginActivity with the saved type, db and res.
          if (object.getJSONObject("object").getInteger("code")==0){
              ToastUtil.show(LoginActivity.this, "登录成功，欢迎回来！");
              DvSharedPreferences.setString("TOKEN", object.getJSONObject("object").getString("token"));
              Constants.TOKEN_VALUE = object.getJSONObject("object").getString("token");
              Constants.REFRESH_TOKEN_VALUE = object.getJSONObject("object").getString("refreshToken");
              DvSharedPreferences.setString("REFRESH_TOKEN", object.getJSONObject("object").getString("refreshToken"));
              userCenterBaseInfoController.getUserCenterBaseInfo();
              RxBus.get().post("CART_NUM", "updata");
          }else {
             ThirdLoginActivity.start(LoginActivity.this,type,db,res);
          }
        } else {
            ToastUtil.show(LoginActivity.this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String message) {
        hideLoading();
        ToastUtil.show(LoginActivity.this, message);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject object) {
        hideLoading();
        com.calmenex.duoji.utils.Log.e("chqu", object.toJSONString());
        if (object.getString("result").equals("ok")) {
            JSONObject jsonObject = object.getJSONObject("object");
            UserMode.getInstance().setUserData(JSON.parseObject(jsonObject.toJSONString(), UserBean.class));
            RxBus.get().post("USER_CENTER", "refresh");
            finish();
        } else {
            ToastUtil.show(LoginActivity.this, object.getString("errorMsg"));
        }
    }

    @Override
    public void validataPhoneOnFail(String message) {

    }

    @Override
    public void validataPhoneOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Only status 0 prompts the user to register; other statuses stay silent.
            if (object.getJSONObject("object").getInteger("status")==0){
                ToastUtil.show(LoginActivity.this,"该手机号未注册，请先注册");
            }
        } else {
            ToastUtil.show(LoginActivity.this, object.getString("errorMsg"));
        }
    }



}
