/*
 * Drives the forgot-password and change-password screen. The user enters a phone number and the
 * on-screen image captcha, then the presenter checks whether the number is registered and requests
 * an SMS code before handing off to ForgetPwdTwoActivity. The TITLE extra picks the mode in
 * onCreate: when present, the phone comes from the logged-in user and is locked. Otherwise it
 * comes from the PHONE extra, stays editable, and the screen listens on the LOGIN_STATE bus so it
 * can close after a login. Clicks all pass through onClick, results come back through the
 * ForgotView callbacks, and the TimeCount countdown gates the get-code button.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cxmscb.cxm.timerbuttonlib.TimerButton;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.ForgotControllor;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.Login.ForgetPwdTwoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ForgotView;
import com.calmenex.duoji.utils.CodeUtils;
import com.calmenex.duoji.utils.DialogLogin;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;
import com.calmenex.duoji.utils.Utils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves both as the view the ForgotControllor presenter reports to and as the one click listener
 * for every button it registers, so each request started in onClick ends in one of the callbacks
 * below.
 */
public class ForgotActivity extends BaseNew2Activity<ForgotView,ForgotControllor> implements View.OnClickListener,ForgotView  {

    /**
     * These five views are looked up with $ in initView rather than bound. Only the send-SMS and
     * submit click paths and canSubmit read them.
     */
    private EditText etUserPhone;
    private EditText etSmsCode;
    private EditText etUserPassword;
    private EditText etUserPasswordAgain;
    private TimerButton sendSmsCode;
    private TextView  activity_forgot_submit,tv_waiter;
    private DialogLogin dialog;
    private LoadingView dialogLoading;
    /**
     * canSubmit checks this first and refuses submission while it is false.
     */
    private boolean isSendSmsCode = false;
    /**
     * Intent extra key shared by startActivityForChangePassword and onCreate. A non-empty value
     * switches the screen into change-password mode.
     */
    private static final String TITLE = "title";
    private String contentTitle = null;
    private SweetAlertDialog alertDialog;
    private String phone;
    private CountDownTimer timer;
    /**
     * Assigned only in forgot-password mode. onDestroy passes it back to RxBus.unregister under
     * the same LOGIN_STATE tag.
     */
    private Observable<String> observable = null;

    @BindView(R.id.btn_reset_verify)
    Button btn_reset_verify;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.ll_call_waiter)
    LinearLayout ll_call_waiter;

    /**
     * Created on the first get-code click and kept, so later clicks restart the same 120-second
     * countdown instead of stacking timers.
     */
    private TimeCount timeCount;


    /**
     * Text of the captcha now drawn in iv_code. It is replaced together with the bitmap in init
     * and on each iv_code tap, so the tv_next comparison always checks against what the user sees.
     */
    private String realCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up the @BindView
        // fields among the window's views and fails if they are missing.
        setBaseContentLineView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        // A non-empty title selects the change-password branch below. A null or empty one selects
        // forgot-password.
        contentTitle = getIntent().getStringExtra(TITLE);
        // initView runs before either branch because both branches use views it looks up, such as
        // etUserPhone and activity_forgot_submit.
        initView();
        if(!TextUtils.isEmpty(contentTitle)){
            if(!TextUtils.isEmpty(UserMode.getInstance().getUser().getPhone())){
                et_phone_num.setText(UserMode.getInstance().getUser().getPhone());
            }
            setCenterText(contentTitle);
            // The phone is fixed to the account's number in this mode, so only the captcha field
            // needs a watcher to toggle tv_next.
            et_phone_num.setEnabled(false);
            if(UserMode.getInstance().getUser()!=null){
                etUserPhone.setText(UserMode.getInstance().getUser().getPhone());
            }
            et_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // tv_next is enabled only while both the captcha and phone fields hold text.
                    // For example, deleting the last captcha character disables it again.
                    if (et_code.getText().toString().length() > 0 && et_phone_num.getText().toString().length() > 0)
                        tv_next.setEnabled(true); else  tv_next.setEnabled(false);
                }
            });
        }else{
            et_phone_num.setEnabled(true);
            setCenterText(R.string.getback_pwd_label);
            activity_forgot_submit.setText(R.string.confirm_recover_pwd_btn);
            // The phone passed by startActivity(context, phone). A missing or empty value leaves
            // the field for the user to fill.
            phone = getIntent().getStringExtra("PHONE");
            alertDialog = new SweetAlertDialog(this);
            if(!TextUtils.isEmpty(phone)){
                et_phone_num.setText(phone);
            }
            ValidationUtils.isMobile(etUserPhone.getText().toString().trim());
            // Both fields get the same check, so tv_next follows whichever field changed last and
            // is enabled only when neither is empty.
            et_phone_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (et_phone_num.getText().toString().length() > 0 && et_code.getText().toString().length() > 0)
                        tv_next.setEnabled(true); else  tv_next.setEnabled(false);
                }
            });

            et_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (et_phone_num.getText().toString().length() > 0 && et_code.getText().toString().length() > 0)
                        tv_next.setEnabled(true); else  tv_next.setEnabled(false);
                }
            });

            // Finishes this screen when another part of the app posts "success" on LOGIN_STATE.
            // Any other message is ignored.
            observable = RxBus.get().register("LOGIN_STATE");
            observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String >() {
                @Override
                public void call(String s) {
                    switch (s) {
                        case "success":
                            finish();
                            break;
                    }
                }
            });
        }
        setLeftImageToBack(this);
        initData();
        // init comes last so the captcha is drawn into the bound iv_code and the loading view
        // exists before any click can reach tv_next.
        init();
    }

    public void init() {

        // The text is generated first and then rendered, keeping realCode and the picture in step.
        realCode = CodeUtils.getInstance().createCode();
        iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap(realCode));

        iv_code.setOnClickListener(this);
        dialogLoading = new LoadingView(this);


        ll_call_waiter.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onTick does not keep updating btn_reset_verify after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        RxBus.get().unregister("LOGIN_STATE", observable);
    }

    @NonNull
    @Override
    public ForgotControllor createPresenter() {
        return new ForgotControllor();
    }
    @Override
    protected void initView() {
        super.initView();
        // The not-registered dialog is built once here and shown later by forgotOnSuccess. Its
        // confirm action leads to registration.
        dialog = new DialogLogin(this);
        dialog.setMessage(R.string.not_register_txt);
        dialog.setRightText(R.string.go_register_txt);
        dialog.setListenerSure(new DialogLogin.IonClick() {
            @Override
            public void onClickSure() {
                // Passes the trimmed typed phone on as PHONE so the registration screen can
                // prefill it, then closes this screen.
                Intent intent = new Intent(ForgotActivity.this,RegisterActivity.class);
                intent.putExtra("PHONE",et_phone_num.getText().toString().trim());
                startActivity(intent);
                finish();
            }
        });
        // The title bar's right text becomes a customer-service button that asks for confirmation
        // before starting the call intent.
        tv_waiter=getRightTextView();
        tv_waiter.setText(R.string.customer_service_txt);
        tv_waiter.setTextColor(getResources().getColor(R.color.black));

        tv_waiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ForgotActivity.this).setMessage(getResources().getString(R.string.phone_num)).
                        setPositiveButton(R.string.call_phone_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent=new Intent(Utils.callAction(ForgotActivity.this),Uri.parse("tel:4000000000"));
                                startActivity(intent);
                            }
                        }).setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });

        dialog.setListenerCancel(new DialogLogin.IonClickCancel() {
            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
        // The older form's views are looked up by id rather than bound. Their clicks share onClick
        // with the bound views.
        activity_forgot_submit = (TextView) $(R.id.activity_forgot_submit);
        activity_forgot_submit.setOnClickListener(this);
        etUserPhone = (EditText) $(R.id.activity_forgot_user_phone);
        etSmsCode = (EditText) $(R.id.activity_forgot_sms_code);
        etUserPassword = (EditText) $(R.id.activity_forgot_user_password);
        etUserPasswordAgain = (EditText) $(R.id.activity_forgot_user_password_again);
        sendSmsCode = (TimerButton) $(R.id.activity_forgot_send_sms_code);
        sendSmsCode.setOnClickListener(this);
        btn_reset_verify.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Entry point for forgot-password mode. A null context is ignored rather than throwing.
     */
    public static void startActivity(Context context,String phone){
        if(context!=null){
            Intent intent = new Intent(context,ForgotActivity.class);
            intent.putExtra("PHONE",phone);
            context.startActivity(intent);
        }
    }
    /**
     * Entry point for change-password mode. The title becomes the screen heading and sends
     * onCreate into that branch.
     */
    public static void startActivityForChangePassword(Context context,String title){
        if(context!=null){
            Intent intent = new Intent(context,ForgotActivity.class);
            intent.putExtra(TITLE,title);
            context.startActivity(intent);
        }
    }
    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns false.
     * So a user with a bad phone and mismatched passwords sees only the phone message. Each
     * password field must pass validatePassword on its own before the two are compared for
     * equality.
     */
    private boolean canSubmit() {
        if (!isSendSmsCode) {
            ToastUtil.show(R.string.please_first_getcode_label);
            return false;
        }
        if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_phonenumber_txt);
            return false;
        }
        if (!ValidationUtils.isVerifyCode(etSmsCode.getText().toString())){
            ToastUtil.show(R.string.please_four_code_txt);
            return false;
        }
        if (!ValidationUtils.validatePassword(etUserPassword.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_pwd_txt);
            return false;
        }
        if (!ValidationUtils.validatePassword(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(R.string.please_input_true_pwd_txt);
            return false;
        }
        if (!etUserPassword.getText().toString().equals(etUserPasswordAgain.getText().toString())) {
            ToastUtil.show(R.string.pwd_not_equal_label);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_forgot_send_sms_code:
                if (!ValidationUtils.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                    return;
                }
                // The second argument, 4, is passed unchanged to the presenter's sendSms, the same
                // as in getMSMCode.
                presenter.sendSms(etUserPhone.getText().toString().trim(),4);
                break;

            case R.id.activity_forgot_submit:
                if (canSubmit()) {
                    showLoading();
                    TextUtils.isEmpty(contentTitle);
                }
                break;
            case R.id.btn_reset_verify:
                if (!ValidationUtils.isMobile(et_phone_num.getText().toString())) {
                    ToastUtil.show(R.string.please_input_true_phonenumber_txt);
                    return;
                }
                // The button is disabled at once so a second tap cannot send another SMS before
                // the first tick arrives. Only onFinish or timeCountCancel make it clickable
                // again.
                btn_reset_verify.setClickable(false);
                if (timeCount == null) {
                    // 120000 ms with a 1000 ms interval gives about one onTick per second for two
                    // minutes.
                    timeCount = new TimeCount(120000, 1000);// 构造CountDownTimer对象
                }
                timeCount.start();//开始计时
                // The SMS request goes out while the countdown runs. If the request fails,
                // sendSmsFail stops the countdown and restores the button.
                getMSMCode();
                break;

            case  R.id.iv_code:
                // Tapping the image draws a fresh captcha, so any text typed for the old one no
                // longer matches.
                realCode = CodeUtils.getInstance().createCode();
                iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap(realCode));

                break;

            case R.id.ll_call_waiter:
                // Shows the same call prompt as the title-bar button, but here the dial action is
                // on the negative button and cancel is on the positive one.
                new AlertDialog.Builder(ForgotActivity.this).setMessage(getResources().getString(R.string.phone_num)).
                        setNegativeButton(R.string.call_phone_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent=new Intent(Utils.callAction(ForgotActivity.this), Uri.parse("tel:4000000000"));
                                startActivity(intent);
                            }
                        }).setPositiveButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();

                break;

            case R.id.tv_next:
                // An empty or blank captcha does nothing and shows no toast.
                if(TextUtils.isEmpty(et_code.getText().toString().trim())){
                    return;
                }
                // The trimmed input and realCode are both upper-cased, so typed "ab3d" matches a
                // drawn "AB3D".
                if (et_code.getText().toString().trim().toUpperCase().equals(realCode.toUpperCase())){
                    // 此处先判断输入是否为空
                    // 不为空继续向下走
                    if (et_code.getText().toString().trim().length() != 0) {
                        //验证手机号
                        dialogLoading.show();
                        // The loading view stays up across the server round trips. The failure and
                        // not-registered paths dismiss it, and on success the screen closes.
                        validatePhone();
                    }
                }else {
                    ToastUtil.show(R.string.picture_verification_code_not_true_txt);
                }

                break;
        }
    }

    private void validatePhone() {
        // The result arrives in forgotOnSuccess or forgotOnFail.
        presenter.forgotPwd(et_phone_num.getText().toString().trim());
    }

    private void getMSMCode() {
        // The result arrives in sendSmsSucess or sendSmsFail. Both the get-code button and a
        // registered-number reply in forgotOnSuccess reach here.
        presenter.sendSms(et_phone_num.getText().toString().trim(),4);
    }

    @Override
    public void forgotOnFail(String msg) {
        dialogLoading.dimiss();
        ToastUtil.show(this,msg);
    }
    @Override
    public void forgotOnSuccess(String sucess) {
        try {
            // The reply is expected to carry result, object and errorMsg, where object is itself a
            // JSON string that is parsed again. Status "0" opens the not-registered dialog. Any
            // other status goes on to request an SMS code, leaving the loading view up. A reply
            // that cannot be parsed only dismisses the loading view.
            JSONObject   obj   =   new   JSONObject(sucess);
            if("ok".equals(obj.getString("result"))){
                JSONObject  jb =new JSONObject(obj.getString("object"));
                String status = jb.getString("status");
                if("0".equals(status)){
                    dialog.show();
                    dialogLoading.dimiss();
                }else{
                    getMSMCode();
                }
            }else{
                dialogLoading.dimiss();
                ToastUtil.show(this,obj.getString("errorMsg"));
            }
        }catch (JSONException e){
            e.printStackTrace();
            dialogLoading.dimiss();
        }
    }

    @Override
    public void sendSmsSucess(String sucess) {
        try {
            // Only result "ok" moves on: the trimmed phone goes to ForgetPwdTwoActivity as
            // phoneNum, and this screen finishes. Any other result dismisses the loading view and
            // shows errorMsg.
            JSONObject obj = new JSONObject(sucess);
            if ("ok".equals(obj.getString("result"))) {
                Intent intent = new Intent(ForgotActivity.this, ForgetPwdTwoActivity.class);
                intent.putExtra("phoneNum", et_phone_num.getText().toString().trim());
                startActivity(intent);
                finish();
            } else {
                dialogLoading.dimiss();
                ToastUtil.show(ForgotActivity.this,obj.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogLoading.dimiss();
        }

    }

    @Override
    public void sendSmsFail(String msg) {
        dialogLoading.dimiss();
        ToastUtil.show(this,msg);
        // Cancelling also resets btn_reset_verify, so the user can retry at once instead of
        // waiting out the 120 seconds.
        timeCountCancel();
    }

    private void timeCountCancel() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        // Restores the enabled background and clickability as onFinish does, but with the get-code
        // label instead of the try-again label.
        btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
        btn_reset_verify.setText(R.string.get_code_txt);
        btn_reset_verify.setClickable(true);
    }

    /**
     * Created in onClick on the main thread, so its callbacks run there and may change
     * btn_reset_verify directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplies the disabled look on each tick. Seconds are whole numbers from integer
            // division, so 45300 ms remaining shows "45S".
            btn_reset_verify.setClickable(false);
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
            btn_reset_verify.setText(String.format(Locale.getDefault(),"%dS",millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the two minutes run out, the button offers a retry with the try-again label and
            // becomes clickable again.
            btn_reset_verify.setText(getResources().getString(R.string.get_onceagain_txt));
            btn_reset_verify.setBackground(getResources().getDrawable(R.mipmap.login_button));
            btn_reset_verify.setClickable(true);
        }
    }
    @Override
    public void resetSucess(String sucess) {
    }

}
