/*
 * Verification-code step of registration. initView reads the phone number and third-party extras,
 * shows the masked number, and starts a two-minute countdown that locks the resend button.
 * Entering four or more characters enables the next button. The presenter then checks the phone
 * and code pair, and on "ok" RegisterThreeActivity is opened with the phone, code and the
 * unchanged TYPE, DB and RES extras. Resending shows the loading view and restarts the countdown
 * on success. onDestroy cancels the timer.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.RegisterVerificationController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.RegisterVerificationView;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码
 */

public class RegisterTwoActivity extends BaseNew2Activity<RegisterVerificationView, RegisterVerificationController> implements RegisterVerificationView {

    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    /**
     * Shared by initView, which starts it, sendSmsSucess, which restarts it, and onDestroy, which
     * cancels it.
     */
    private CountDownTimer timer;
    private String phoneNum;
    private TextView tv_waiter;
    private LoadingView dialogLoading;
    /**
     * type, db and res are not used here; they are passed on to RegisterThreeActivity.
     */
    private String type;
    private String db;
    private SerializableHashMap res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_register_two);
        ButterKnife.bind(this);
        initView();
        initData();


    }

    @Override
    protected void initView() {
        super.initView();
        setCenterText("注册");
        getLeftImageView();
        tv_waiter = getRightTextView();
        tv_waiter.setText("联系客服");
        tv_waiter.setTextColor(getResources().getColor(R.color.black));
        tv_waiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(RegisterTwoActivity.this).setMessage(getResources().getString(R.string.phone_num))
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent phone_Intent = new Intent(Utils.callAction(RegisterTwoActivity.this), Uri.parse("tel:4000000000"));
                                startActivity(phone_Intent);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });

        dialogLoading = new LoadingView(RegisterTwoActivity.this);
        phoneNum = getIntent().getStringExtra("phoneNum");
        type = getIntent().getStringExtra("TYPE");
        db = getIntent().getStringExtra("DB");
        // RES comes back through getParcelableExtra cast to SerializableHashMap and may be null.
        res = (SerializableHashMap) getIntent().getParcelableExtra("RES");
        // Masks the middle four of eleven digits, e.g. "12345678901" becomes "123****8901"; a
        // value that does not match the pattern is shown unchanged.
        tv_message.setText("短信已发送至" + phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        //每隔两分钟获取一次验证码
        timer = new CountDownTimer(2 * 60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText("重新获取");
            }
        }.start();
        // Locks the resend button for the countdown just started; onFinish is the only place in
        // this screen that unlocks it.
        tv_get_code.setClickable(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than three characters enables next: "1234" enables it, "123" does not.
                if (et_code.getText().toString().trim().length() > 3) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
        if (dialogLoading == null) {
            dialogLoading = new LoadingView(this);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next, R.id.iv_topbar_back, R.id.ll_call_waiter, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            // The loading view shown by getSMSCode is dismissed in sendSmsSucess on every path,
            // including a parse failure.
            case R.id.tv_get_code://发送验证码
                getSMSCode();
                break;
            case R.id.tv_next://下一步
                doNext();
                break;
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.ll_call_waiter:
                new AlertDialog.Builder(RegisterTwoActivity.this).setMessage(getResources().getString(R.string.phone_num))
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent phone_Intent = new Intent(Utils.callAction(RegisterTwoActivity.this), Uri.parse("tel:4000000000"));
                                startActivity(phone_Intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
                break;
            case R.id.tv_agreement:
                LoadUrlActivity.start(this, "https://cdn.shop.example/default/protocol/reg-app.html");
                break;


        }
    }

    //获取验证码
    private void getSMSCode() {
        dialogLoading.show();
        presenter.sendSmsCode(phoneNum, 1);

    }

    /**
     * Sends the trimmed code with the phone number; the same trimmed value is forwarded on
     * success.
     */
    private void doNext() {

        // 验证手机号和验证码是否匹配
        presenter.mathPhoneAndSms(phoneNum, et_code.getText().toString().trim(), 1);
    }


    /**
     * On "ok", the countdown restarts from 120 s and the resend button is locked again. Any other
     * result only shows errorMsg, and the button stays clickable.
     */
    @Override
    public void sendSmsSucess(String result) {
        try {
            dialogLoading.dimiss();
            JSONObject jsonObject = new JSONObject(result);
            if ("ok".equals(jsonObject.getString("result"))) {
                timer.start();
                tv_get_code.setClickable(false);
            } else {
                ToastUtil.show(this, jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogLoading.dimiss();
        }
    }

    @Override
    public void mathPhoneAndSmsSucess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("ok".equals(jsonObject.getString("result"))) {
                // Forwards the phone, the checked code and the unchanged third-party extras; this
                // screen stays on the back stack.
                RegisterThreeActivity.startActivity(this, phoneNum, et_code.getText().toString().trim(), type, db, res);

            } else {
                ToastUtil.show(this, jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A response that cannot be parsed is reported with the generic net_error string.
            ToastUtil.show(this, getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void validPhoneSucess(String result) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // tv_get_code after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
