/*
 * Drives a phone-number and SMS-code screen that either logs an existing account in or hands a
 * newly verified number to RegisterThreeActivity. Clicking the get-code view asks the presenter
 * whether the number exists. Its answer either shows the dialog, whose cancel callback requests a
 * type 1 code and relabels the login view, or requests a type 2 code directly. The login view's
 * current text then picks the path: when it equals the login string the code goes straight to
 * loginforSms, otherwise it is matched first. A successful login saves tokens, loads user info,
 * posts RxBus events and opens MainActivity, while isCounting ties the timer, the SMS callback and
 * the phone watcher together so the get-code view stays unclickable during a countdown.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.PhoneLoginController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.PhoneLoginView;
import com.calmenex.duoji.utils.DialogLogin;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号快速登陆
 */
public class PhoneNumLoginActivity extends BaseNew2Activity<PhoneLoginView,PhoneLoginController> implements PhoneLoginView {

    /** 手机号码 */
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    /** 验证码 */
    @BindView(R.id.et_code)
    EditText et_code;
    /** 获取验证码 */
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /** 登陆 */
    @BindView(R.id.tv_login)
    TextView tv_login;

    /** 左上角返回键 */
    ImageView iv_back;

    /** 验证码计时器 */
    private CountDownTimer timer;

    /**
     * Built once in initView. It is shown by validPhoneSucess when the status is "0" and dismissed
     * after every sendSmsSucess outcome, including malformed JSON.
     */
    private DialogLogin dialog;

    /**
     * Shown before each presenter request and hidden in every callback branch, except a successful
     * loginForSmsSucess, which leaves it up for getUserInfoSucess to hide.
     */
    private LoadingView dialogLoading;


    /** 标志变量 */
    private boolean isGray = true;
    /** 倒计时是否进行中 */
    private boolean isCounting = false;
    /**
     * The number is only copied into the phone field by initView when it is non-empty.
     */
    public static void start(Context activity, String phoneNum) {
        Intent intent = new Intent(activity, PhoneNumLoginActivity.class);
        intent.putExtra("phoneNum",phoneNum);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_phone_num_login);
        // Binding must follow setting the content view so the ids exist, and precede initView,
        // which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // onCreate always calls initView, so timer is non-null here; cancelling stops onTick from
        // writing to the view after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    /** 初始化视图 */
    @Override
    protected void initView(){
        setCenterText(R.string.fast_login_label);
        iv_back = getLeftImageView();
        // Both actions start disabled; the text watchers re-enable them once input reaches the
        // required lengths.
        tv_login.setEnabled(false);
        tv_get_code.setClickable(false);
        dialogLoading = new LoadingView(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phoneNum")))et_phone_num.setText(getIntent().getStringExtra("phoneNum"));
        // A 120 s countdown ticking each second; integer division shows whole seconds, e.g. 119500
        // ms left shows "119s".
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText("" + millisUntilFinished / 1000 + "s");
            }
            @Override
            public void onFinish() {
                // Clearing isCounting lets the phone watcher make the view clickable again on
                // later edits.
                isCounting = false;
                tv_get_code.setClickable(true);
                tv_get_code.setText(R.string.get_onceagain_txt);
            }
        };

        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 trimmed characters count as a complete number; the get-code view
                // stays unclickable while a countdown runs.
                if(et_phone_num.getText().toString().trim().length() == 11){
//                    点击获取验证码
                    if (!isCounting) tv_get_code.setClickable(true);
                    isGray = true;
                }else{
                    // isGray makes this disable step run once when the length leaves 11, and it is
                    // reset by the next 11-character value. The login state below is recomputed on
                    // every edit anyway.
                    if (isGray) {
                        isGray = false;
//                    非点击按钮
                        tv_get_code.setClickable(false);
//                    禁用
                        tv_login.setEnabled(false);
                    }
                }
                // Login is enabled only with an 11-character number and a code longer than 3
                // characters, e.g. "1234" enables and "123" disables. The code watcher repeats
                // this check so either field can complete it.
                if (et_phone_num.getText().toString().trim().length() == 11 && et_code.getText().toString().trim().length()>3){
                    tv_login.setEnabled(true);
                }else{
                    tv_login.setEnabled(false);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (et_phone_num.getText().toString().trim().length() == 11 && et_code.getText().toString().trim().length()>3){
                    tv_login.setEnabled(true);
                }else{
                    tv_login.setEnabled(false);
                }
            }
        });

        // The sure callback only closes the dialog. The callback registered as the cancel listener
        // relabels the login view to next step, which sends checkSMSCode and mathchSmsSucess down
        // the registration path, and then requests a type 1 SMS.
        dialog = new DialogLogin(PhoneNumLoginActivity.this);
        dialog.setListenerSure(new DialogLogin.IonClick() {
            @Override
            public void onClickSure() {
                dialog.cancel();
            }
        });
        dialog.setMessage(R.string.not_register_is_sendcode_label);
        dialog.setRightBg(R.string.cancel_btn);
        dialog.setLeftBg(R.string.send_btn);
        dialog.setListenerCancel(new DialogLogin.IonClickCancel() {
            @Override
            public void onClickCancel() {
                tv_login.setText(R.string.next_step_label);
                getRegisterSMSCode();
            }
        });
        // Needed for a prefilled number, which was set before the phone watcher was attached and
        // so never triggered it.
        if(et_phone_num.getText().toString().trim().length() == 11){
//            点击获取验证码
            tv_get_code.setClickable(true);
        }
    }

    /** 获取注册SMS验证码 */
    private void getRegisterSMSCode() {
        // Type 1 request, reached only from the dialog's cancel callback.
        presenter.sendSms(et_phone_num.getText().toString().trim(),1);
    }

    @OnClick({R.id.tv_login, R.id.tv_get_code, R.id.iv_topbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The length test runs first, so substring(0,1) is evaluated only on an
                // 11-character string; a valid number must also start with "1".
                if (et_phone_num.getText().toString().trim().length() != 11 || !"1".equals(et_phone_num.getText().toString().trim().substring(0,1)))ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                else{
                    dialogLoading.show();
                    validatePhone();
                }
                break;
            case R.id.tv_login:
                if (et_phone_num.getText().toString().trim().length() != 11 || !"1".equals(et_phone_num.getText().toString().trim().substring(0,1)))ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                else {
                    dialogLoading.show();
                    checkSMSCode();
                }
                break;
        }
    }
    /** 验证 验证码是否正确*/
    private void checkSMSCode() {
        // The label text acts as state: it equals login_label unless the dialog callback switched
        // it to next step.
        if (getString(R.string.login_label).equals(tv_login.getText().toString())){
            doLogin();
        }else{
            presenter.mathPhoneAndSms(et_phone_num.getText().toString().trim(),et_code.getText().toString().trim(),1);
        }
    }
    /** 验证当前手机号是否存在*/
    private void validatePhone() {
        presenter.validPhone(et_phone_num.getText().toString().trim());
    }

    private void doLogin() {
        // The third argument is always an empty string here.
        presenter.loginforSms(et_phone_num.getText().toString().trim(), et_code.getText().toString().trim(), "");
    }
//    用户信息获取接口
    private void userCenterBaseInfoController() {
       presenter.getUserInfo();
    }



    /** 获取SMS验证码 */
    public void getMSMCode() {
        // Type 2 request, used when validPhoneSucess reports a status other than "0".
        presenter.sendSms(et_phone_num.getText().toString().trim(),2);
    }

    /** 发送验证码的结果 */
    @Override
    public void sendSmsSucess(String ret) {
        try {
            dialogLoading.dimiss();
            JSONObject json = new JSONObject(ret);
            // Only "ok" starts the countdown and blocks further taps; any other result value is
            // shown as the toast text itself.
            if ("ok".equals(json.getString("result"))) {
                ToastUtil.show(R.string.send_code_sucess_txt);
                //启动短信验证倒计时
                tv_get_code.setClickable(false);
                isCounting = true;
                timer.start();
                dialog.dismiss();
            } else {
                dialog.dismiss();
                ToastUtil.show(this, json.getString("result"));
            }
        } catch (JSONException e) {
            // On malformed JSON the dialog still closes, but the get-code view is left as it was.
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /** 校验验证码是否正确 */
    @Override
    public void mathchSmsSucess(String ret) {
        try {
            String loginString = getString(R.string.login_label);
            JSONObject json = new JSONObject(ret);
            if ("ok".equals(json.getString("result"))) {
                // After a successful match the label decides the path: log in now, or pass the
                // phone and code to the registration screen. On the login path the loading view
                // stays up for later callbacks to hide.
                if (loginString.equals(tv_login.getText().toString())){
                    doLogin();
                }else{
                    Intent intent = new Intent(PhoneNumLoginActivity.this,RegisterThreeActivity.class);
                    intent.putExtra("phoneNum", et_phone_num.getText().toString().trim());
                    intent.putExtra("code",et_code.getText().toString().trim());
                    dialogLoading.dimiss();
                    startActivity(intent);
                }
            } else {
                dialogLoading.dimiss();
                ToastUtil.show(this, json.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogLoading.dimiss();
        }
    }

    /** 返回当前号码是否存在 */
    @Override
    public void validPhoneSucess(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            if ("ok".equals(json.getString("result"))) {
                JSONObject object = new JSONObject(json.getString("object"));
                // Status "0" shows the dialog and waits for the user. Any other status requests a
                // code at once and keeps the loading view for sendSmsSucess to hide.
                if ("0".equals(object.getString("status"))){
//                    跳弹窗
                    dialog.show();
                    dialogLoading.dimiss();
                }else{
//                     获取短信验证码
                    getMSMCode();
                }
            } else {
                dialogLoading.dimiss();
                ToastUtil.show(this, json.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogLoading.dimiss();
        }
    }

    /** 快速登陆之后 返回的TOKEN */
    @Override
    public void loginForSmsSucess(String ret) {
        // Parsed with fastjson rather than org.json. The token, refresh token and expiresIn are
        // all read from the "object" member.
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(ret);
        if (json.getString("result").equals("ok")){
            MobUtils.getInstance().onProfileSignIn(et_phone_num.getText().toString().trim());
            TokenUtil.saveToken(json.getJSONObject("object").getString("token"),json.getJSONObject("object").getString("refreshToken"),json.getJSONObject("object").getLong("expiresIn"));
            // The loading view stays shown until getUserInfoSucess hides it.
            userCenterBaseInfoController();
            //刷新购物车数量
            RxBus.get().post("CART_NUM", "updata");
        }else{
            dialogLoading.dimiss();
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }
    /** 返回用户信息 */
    @Override
    public void getUserInfoSucess(String ret) {
        // Hiding first clears the loading view on both outcomes.
        dialogLoading.dimiss();
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(ret);
        if (json.getString("result").equals("ok")){
            com.alibaba.fastjson.JSONObject object = json.getJSONObject("object");

            // Round-trips the object through its JSON string to map it onto UserBean before
            // storing it in UserMode.
            UserBean userBean = JSON.parseObject(object.toJSONString(), UserBean.class);
            UserMode.getInstance().setUserData(userBean);
            RxBus.get().post("USER_CENTER", "refresh");
            RxBus.get().post("COMMUNITY_LIST", "reload");
            MainActivity.startActivity(this);
            // Finishing removes this screen, so navigating back from MainActivity does not return
            // here.
            finish();
        }else{
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }
}
