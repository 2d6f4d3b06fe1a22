/*
 * Runs the first registration step: the user enters a phone number, the presenter checks whether
 * it is already registered, and if it is not, requests an SMS code and moves on to the next
 * screen. onCreate reads the launch extras written by the static startActivity overloads, then
 * initView wires the listeners. Tapping tv_next goes through onClic, doNext and
 * presenter.validPhone. validPhoneSucess then either shows an already-registered dialog or calls
 * getSMSCode, and sendSmsSucess opens RegisterTwoActivity with the phone and the third-party
 * extras. A TimeCount countdown keeps btn_reset_verify unclickable for two minutes after a resend.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cxmscb.cxm.timerbuttonlib.TimerButton;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.RegisterVerificationController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.RegisterVerificationView;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;
import com.calmenex.duoji.utils.Utils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseNew2Activity<RegisterVerificationView, RegisterVerificationController> implements View.OnClickListener,RegisterVerificationView {
    /**
     * Result map passed under "RES" by third-party login callers; it is null for the other launch
     * overloads and is forwarded unchanged to RegisterTwoActivity.
     */
    private SerializableHashMap res;
    private String phone;
    /**
     * True only when launched through the five-argument startActivity; it switches the
     * already-registered dialog to its linking wording and button.
     */
    private boolean isThirdLogin;
    private EditText etUserPhone;
    private EditText etUserPassword;
    private EditText etUserPasswordAgain;
    private EditText etSmsCode;
    private CheckBox cbAgreement;
    private TextView tvSubmit;
    private boolean isSendSmsCode = false;
    //第三方登录参数
    private String type;
    /**
     * Like type, this is read from the launch intent and only forwarded to RegisterTwoActivity in
     * sendSmsSucess.
     */
    private String db;
    private FragmentManager fragmentManager;
    /**
     * Loading overlay shown by doNext. The server callbacks dismiss it, except on the
     * not-registered path, where it stays up until sendSmsSucess.
     */
    private LoadingView dialogLoading;
    private TextView tv_waiter;
    private SweetAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up required
        // views in the decor view and throws if they are not there.
        setBaseContentLineView(R.layout.activity_register);
        ButterKnife.bind(this);
        setCenterText(R.string.register_label);
        type = this.getIntent().getStringExtra("TYPE");
        db = this.getIntent().getStringExtra("DB");
        res = this.getIntent().getParcelableExtra("RES");
        phone = this.getIntent().getStringExtra("PHONE");
        isThirdLogin = this.getIntent().getBooleanExtra("ISTHIRDLOGIN", false);
        // initView runs after the extras are read because it pre-fills both phone fields from
        // phone.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_waiter=getRightTextView();
        tv_waiter.setText(R.string.customer_service_txt);
        tv_waiter.setTextColor(getResources().getColor(R.color.black));
        tv_waiter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(RegisterActivity.this).setMessage(getResources().getString(R.string.phone_num))
                        .setPositiveButton(R.string.call_phone_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Utils.callAction supplies the intent action used for the call,
                                // and the tel: URI carries the customer-service number.
                                Intent intent = new Intent(Utils.callAction(RegisterActivity.this), Uri.parse("tel:" + "4000000000"));
                                startActivity(intent);
                            }
                        }).setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });
        dialogLoading = new LoadingView(this);

        fragmentManager = getSupportFragmentManager();


        // The left title-bar image acts as back and simply closes this screen.
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        alertDialog = new SweetAlertDialog(this);

        tbSendSmsCode = (TimerButton) $(R.id.activity_register_send_sms_code);
        tbSendSmsCode.setOnClickListener(this);

        etUserPhone = (EditText) $(R.id.activity_register_user_phone);
        // Pre-fills the phone only when a PHONE extra was passed.
        if (!TextUtils.isEmpty(phone)) {
            etUserPhone.setText(phone);
            ValidationUtils.isMobile(etUserPhone.getText().toString().trim());
        }

        etUserPassword = (EditText) $(R.id.activity_register_user_password);
        etUserPasswordAgain = (EditText) $(R.id.activity_register_user_password_again);
        etSmsCode = (EditText) $(R.id.activity_register_sms_code);
        cbAgreement = (CheckBox) $(R.id.activity_register_agreement);

        tvSubmit = (TextView) $(R.id.activity_register_submit);
        tvSubmit.setOnClickListener(this);

        btn_reset_verify.setOnClickListener(this);
        text_xieyi.setOnClickListener(this);
        // Only afterTextChanged acts. tv_next is enabled at exactly 11 trimmed characters, and
        // isbtn_next_update records that, so the button is disabled once when the length leaves
        // 11. For example, typing the 11th digit enables it, and deleting one disables it.
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_phone_num.getText().toString().trim().length() == 11) {
                    isbtn_next_update = true;
                    tv_next.setEnabled(true);
                } else {
                    if (isbtn_next_update) {
                        isbtn_next_update = false;
                        tv_next.setEnabled(false);

                    }
                }

            }
        });
        // A passed phone pre-fills this field only when it is exactly 11 characters; setText also
        // fires the watcher above.
        if (phone != null && phone.length() == 11) {
            et_phone_num.setText(phone);
        }
        // Sets the initial enabled state directly, because the watcher only reacts to edits and an
        // untouched field would otherwise keep its layout default.
        if (et_phone_num.getText().toString().trim().length() == 11){
            tv_next.setEnabled(true);
        }else {
            tv_next.setEnabled(false);
        }

    }

    /**
     * Whether the watcher last enabled tv_next; it keeps repeated edits away from 11 characters
     * from calling setEnabled(false) each time.
     */
    private boolean isbtn_next_update = false;


    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Plain launch with no extras: phone, type, db and res stay null and isThirdLogin is false.
     */
    public static void startActivity(Context context) {
        if (null != context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, String phone) {
        if (null != context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("PHONE", phone);
            context.startActivity(intent);
        }
    }

    /**
     * Third-party launch without ISTHIRDLOGIN, so isThirdLogin falls back to false in onCreate.
     */
    public static void startActivity(Context context, String type, String db, SerializableHashMap res) {
        if (null != context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("DB", db);
            intent.putExtra("RES", res);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, String type, String db, SerializableHashMap res, boolean isThirdLogin) {
        if (null != context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("DB", db);
            intent.putExtra("RES", res);
            intent.putExtra("ISTHIRDLOGIN", isThirdLogin);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_send_sms_code: {
                // The number is validated untrimmed but sent trimmed; the presenter receives the
                // second argument 1 as it stands.
                if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                    return;
                }
                presenter.sendSmsCode(etUserPhone.getText().toString().trim(), 1);
                break;
            }

            case R.id.activity_register_submit:
                break;
            case R.id.btn_reset_verify:
                if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                    return;
                }
                // Clickable is dropped before the timer starts, so a second tap cannot send again
                // before the first onTick.
                btn_reset_verify.setClickable(false);
                // The timer is created once and restarted on each resend, running 120000 ms in
                // total with 1000 ms ticks.
                if (timeCount == null) {
                    timeCount = new TimeCount(120000, 1000);// 构造CountDownTimer对象
                }
                timeCount.start();
                presenter.sendSmsCode(etUserPhone.getText().toString().trim(), 1);
                break;
            case R.id.text_xieyi:
                LoadUrlActivity.start(RegisterActivity.this, "https://cdn.shop.example/default/protocol/reg-app.html");
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with its own toast. The
     * order is phone format, password rule, password match, that a code was requested, code
     * format, and the agreement box.
     */
    private boolean canRegister() {
        if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_phonenumber_txt);
            return false;
        }

        if (!ValidationUtils.validatePassword(etUserPassword.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_pwd_txt);
            return false;
        }

        if (!etUserPassword.getText().toString().equals(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(R.string.pwd_not_equal_label);
            return false;
        }

        if (!isSendSmsCode) {
            ToastUtil.show(R.string.please_first_getcode_label);
            return false;
        }

        if (!ValidationUtils.isVerifyCode(etSmsCode.getText().toString())) {
            ToastUtil.show(R.string.please_four_code_txt);
            return false;
        }

        if (!cbAgreement.isChecked()) {
            ToastUtil.show(R.string.read_agreement_label);
            return false;
        }

        return true;
    }

    /**
     * An inner (non-static) class so it can reach btn_reset_verify; onDestroy cancels it so no
     * tick touches the button after the activity is destroyed.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_reset_verify.setText(R.string.get_onceagain_txt);
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
            btn_reset_verify.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_reset_verify.setClickable(false);
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
            // Shows whole seconds left. For example, 119500 ms remaining gives 119S, because
            // integer division drops the fraction.
            btn_reset_verify.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }
    }

    @Override
    public void sendSmsSucess(String data) {

        try {
            dialogLoading.dimiss();
            JSONObject jsonObject = new JSONObject(data);
            if ("ok".equals(jsonObject.getString("result"))) {

                Intent intent = new Intent(RegisterActivity.this, RegisterTwoActivity.class);
                // phoneNum comes from et_phone_num, the field checked in onClic and validPhone,
                // not from etUserPhone.
                intent.putExtra("phoneNum", et_phone_num.getText().toString().trim());
                intent.putExtra("TYPE", type);
                intent.putExtra("DB", db);
                intent.putExtra("RES", res);
                startActivity(intent);

            } else {
                ToastUtil.show(RegisterActivity.this, jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void validPhoneSucess(String data) {
        try {
        JSONObject jsonObject=new JSONObject(data);
            if ("ok".equals(jsonObject.getString("result"))) {
                JSONObject jsonObject1=new JSONObject(jsonObject.getString("object"));
                String status=jsonObject1.getString("status");
                if ("1".equals(status)){
                    dialogLoading.dimiss();
                    //已经注册
                int messageId=R.string.phone_registered_txt;
                    int positiveLabelId=R.string.login_go_label;
                    // Third-party login users get wording for linking the existing account instead
                    // of logging in.
                    if (isThirdLogin) {
                        messageId=R.string.phone_registered_2_txt;
                        positiveLabelId=R.string.link_now_label;
                    }
                    new AlertDialog.Builder(RegisterActivity.this).setMessage(messageId)
                            .setNegativeButton(R.string.getback_pwd_label, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(RegisterActivity.this, ForgotActivity.class);
                                    intent.putExtra("PHONE", et_phone_num.getText().toString().trim());
                                    startActivity(intent);
                                    finish();
                                }
                            }).setPositiveButton(positiveLabelId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();

                        }
                    }).setCancelable(false).show();

                }else {
                    //没有注册
                    getSMSCode();
                }
            }else {
                dialogLoading.dimiss();
                ToastUtil.show(RegisterActivity.this,jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mathPhoneAndSmsSucess(String data) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops TimeCount callbacks from touching the button of a destroyed
        // activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
    /**
     * Stops any running countdown and returns the button to its initial get-code look and
     * clickable state.
     */
    private void timeCountCancel() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
        btn_reset_verify.setText(R.string.get_code_txt);
        btn_reset_verify.setClickable(true);
    }


    /**
     * The annotated fields below are filled by RegisterActivity_ViewBinding during
     * ButterKnife.bind in onCreate, so they are set before initView uses them.
     */
    @BindView(R.id.btn_reset_verify)
    Button btn_reset_verify;
    //模拟一个计时器 防用户 重复点击
    private TimeCount timeCount;
    @BindView(R.id.text_xieyi)
    TextView text_xieyi;
    private String tempUserPhone;
    private String tempUserPassword;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.tv_argument)
    TextView tv_argument;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private TimerButton tbSendSmsCode;

    /**
     * Bound through RegisterActivity_ViewBinding, whose debouncing listeners drop rapid repeated
     * taps before they reach here.
     */
    @OnClick({R.id.tv_waiter, R.id.tv_next,R.id.tv_argument})
    public void onClic(View view) {
        switch (view.getId()){
            case R.id.tv_waiter:
                  new AlertDialog.Builder(RegisterActivity.this).setMessage(getResources().getString(R.string.phone_num))
                    .setNegativeButton(R.string.call_phone_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Utils.callAction(RegisterActivity.this), Uri.parse("tel:" + "4000000000"));
                            startActivity(intent);
                        }
                    }).setPositiveButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();

                break;
            case R.id.tv_next:
                // Accepts only 11 trimmed characters that start with 1. A 10-character entry or
                // one starting with 2 shows the toast instead.
                if (et_phone_num.getText().toString().trim().length() ==11 && "1".equals(et_phone_num.getText().toString().trim().substring(0,1))){
                    doNext();

                }else {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                }
                break;
            case R.id.tv_argument:
                LoadUrlActivity.start(RegisterActivity.this, "https://cdn.shop.example/default/protocol/reg-app.html");
                break;
        }
    }
/**
 * Hides the keyboard, shows the loading overlay and asks the presenter to check the number; the
 * answer arrives in validPhoneSucess.
 */
private void doNext(){
    hideSoftKeyboard();
    dialogLoading.show();
    presenter.validPhone(et_phone_num.getText().toString().trim());
}
    /**
     * 发送手机验证码
     */
    private void getSMSCode() {


        // Reads the same field that doNext checked, so the code goes to the number that was just
        // validated; the reply arrives in sendSmsSucess.
        presenter.sendSmsCode(et_phone_num.getText().toString().trim(), 1);


    }

}
