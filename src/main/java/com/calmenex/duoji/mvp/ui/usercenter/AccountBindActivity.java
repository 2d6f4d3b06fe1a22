/*
 * Links a QQ, WeChat or Weibo login to a phone account. The caller passes the provider type, the
 * provider's login result as a JSON string and a SerializableHashMap. The screen fetches an image
 * code for that provider's user id, enables submit once phone, password and code have valid
 * lengths, and sends the bind request with the password MD5-hashed. A successful bind stores the
 * new tokens and then loads the user profile; only when that load also succeeds does the screen
 * update UserMode, post events on RxBus and close. Each controller reports back through the
 * matching OnSuccess or OnFail method of the three view interfaces.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.controller.userInfoController.AccountBindController;
import com.calmenex.duoji.mvp.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.mvp.controller.userInfoController.ValidatPhoneController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ForgotActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.AccountBindView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.CodeUtils;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import org.xutils.common.util.MD5;

public class AccountBindActivity extends BaseActivity implements View.OnClickListener,AccountBindView,UserCenterBaseInfoView,ValidataPhoneView{

    /**
     * These are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.imgYanzheng)
    ImageView imgYanzheng;
    @BindView(R.id.text_desc)
    TextView text_desc;
    @BindView(R.id.activity_loagin_user_phone)
    EditText activity_loagin_user_phone;
    @BindView(R.id.activity_loagin_user_pass)
    EditText activity_loagin_user_pass;
    @BindView(R.id.activity_loagin_user_code)
    EditText activity_loagin_user_code;
    @BindView(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;
    @BindView(R.id.activity_login_tv_forgot)
    TextView activity_login_tv_forgot;

    private AccountBindController controller;
    private UserCenterBaseInfoController userCenterBaseInfoController;
    private TextView rightText;
    private String db;//登录成功返回的基本信息
    /**
     * Passed through unchanged to every accountBind call.
     */
    private SerializableHashMap res;
    /**
     * Expected to be qq, wechat or weibo. Any other value skips both the first code request and
     * the bind call.
     */
    private String type;

    private ValidatPhoneController phoneController;

    /**
     * initView reads the extras back under the same keys DB, RES and TYPE; res travels as a
     * Parcelable.
     */
    public static void start(Context context, String type,String db, SerializableHashMap res) {
        Intent intent = new Intent(context, AccountBindActivity.class);
        intent.putExtra("DB", db);
        intent.putExtra("RES",res);
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_account_bind);
        setCenterText("账号绑定");
        // bind must come before initData, which sets click listeners on bound views. initData must
        // come before initView, whose switch uses controller.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new AccountBindController(this);
        userCenterBaseInfoController = new UserCenterBaseInfoController(this);

        imgYanzheng.setOnClickListener(this);
        activity_login_tv_forgot.setOnClickListener(this);
        activity_login_tv_login.setOnClickListener(this);

        phoneController = new ValidatPhoneController(this);
    }

    @Override
    protected void initView() {
        super.initView();
        db = getIntent().getStringExtra("DB");
        res = (SerializableHashMap) getIntent().getParcelableExtra("RES");
        type = getIntent().getStringExtra("TYPE");

        switch (type){
            case "qq":
                // The first image code is requested as soon as the screen opens, keyed by the
                // provider's user id.
                controller.getCode(type, JSON.parseObject(db).getString("userID"));
                text_desc.setText(R.string.qq_for_login_label);
                break;
            case "wechat":
                // WeChat identifies the user by openid rather than userID.
                controller.getCode(type, JSON.parseObject(db).getString("openid"));
                text_desc.setText(R.string.wechat_for_login_label);
                break;
            case "weibo":
                controller.getCode(type, JSON.parseObject(db).getString("userID"));
                text_desc.setText(R.string.sina_for_login_label);
                break;
        }


        rightText = getRightTextView();
        rightText.setText("找回密码");
        rightText.setTextColor(getResources().getColor(R.color.black));
        // Opens password recovery with the trimmed phone text typed so far, which may be empty.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotActivity.startActivity(AccountBindActivity.this, activity_loagin_user_phone.getText().toString().trim());
            }
        });

        activity_loagin_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves a valid mobile number triggers a registration lookup,
                // which is answered in validataPhoneOnSuccess.
                if (ValidationUtils.isMobile(activity_loagin_user_phone.getText().toString().trim())){
                    phoneController.validataPhone(activity_loagin_user_phone.getText().toString().trim());
                }
                // All three watchers apply the same rule after trimming: the phone must be exactly
                // 11 chars, the password at least 6, and the code exactly 4. An 11-digit phone
                // with password abc123 and code ab12 enables the button; changing the password to
                // abc12 disables it.
                if (activity_loagin_user_phone.getText().toString().trim().length() == 11 && activity_loagin_user_pass.getText().toString().trim().length() > 5 && activity_loagin_user_code.getText().toString().trim().length() == 4) {
                    activity_login_tv_login.setEnabled(true);
                } else {
                    activity_login_tv_login.setEnabled(false);
                }
            }
        });

        activity_loagin_user_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (activity_loagin_user_phone.getText().toString().trim().length() == 11 && activity_loagin_user_pass.getText().toString().trim().length() > 5 && activity_loagin_user_code.getText().toString().trim().length() == 4) {
                    activity_login_tv_login.setEnabled(true);
                } else {
                    activity_login_tv_login.setEnabled(false);
                }
            }
        });

        activity_loagin_user_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (activity_loagin_user_phone.getText().toString().trim().length() == 11 && activity_loagin_user_pass.getText().toString().trim().length() > 5 && activity_loagin_user_code.getText().toString().trim().length() == 4) {
                    activity_login_tv_login.setEnabled(true);
                } else {
                    activity_login_tv_login.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgYanzheng:
                // Refreshes the image code. The key is openid for wechat and userID for every
                // other type.
                controller.getCode(type,JSON.parseObject(db).getString("wechat".equals(type) ? "openid" : "userID"));
                break;
            case R.id.activity_login_tv_forgot:
                ForgotActivity.startActivity(this, activity_loagin_user_phone.getText().toString().trim());
                break;
            case R.id.activity_login_tv_login:
                // Checked again at submit time: an empty phone, an empty password, or a code that
                // is empty or longer than 4 chars stops with a toast.
                if(TextUtils.isEmpty(activity_loagin_user_phone.getText().toString().trim())){
                    ToastUtil.show(R.string.please_input_accout_label);
                    return;
                }

                if(TextUtils.isEmpty(activity_loagin_user_pass.getText().toString().trim())){
                    ToastUtil.show(R.string.please_input_pwd_label);
                    return;
                }

                if(TextUtils.isEmpty(activity_loagin_user_code.getText().toString().trim())||activity_loagin_user_code.getText().toString().trim().length()>4){
                    ToastUtil.show(R.string.please_input_code_label);
                    return;
                }

                hideLoading();

                switch (type){
                    case "qq":
                        // The password is sent only as its MD5 hash. The qq and weibo branches
                        // send an empty unionid; only wechat supplies one from db.
                        controller.accountBind(type, JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("userID"), "", res, activity_loagin_user_phone.getText().toString().trim(), MD5.md5(activity_loagin_user_pass.getText().toString().trim()), activity_loagin_user_code.getText().toString().trim());
                        break;
                    case "wechat":
                        controller.accountBind(type, JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("openid"),JSON.parseObject(db).getString("unionid"), res, activity_loagin_user_phone.getText().toString().trim(), MD5.md5(activity_loagin_user_pass.getText().toString().trim()), activity_loagin_user_code.getText().toString().trim());
                        break;
                    case "weibo":
                        controller.accountBind(type, JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("userID"), "", res, activity_loagin_user_phone.getText().toString().trim(), MD5.md5(activity_loagin_user_pass.getText().toString().trim()), activity_loagin_user_code.getText().toString().trim());
                        break;
                }
                break;
        }
    }

    @Override
    public void getCodeOnFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void getCodeOnSuccess(JSONObject json) {
        // The code string from the server is drawn into a bitmap on the image button. Any result
        // other than ok shows errorMsg instead.
        if(json.getString("result").equals("ok")){
            imgYanzheng.setImageBitmap(CodeUtils.getInstance().createBitmap(json.getJSONObject("object").getString("code")));
        } else {
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }

    @Override
    public void accountBindOnFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void accountBindOnSuccess(JSONObject json) {
        // Both tokens are written to shared preferences and to Constants, and both are saved
        // before the profile request is issued.
        if(json.getString("result").equals("ok")){
            DvSharedPreferences.setString("TOKEN", json.getJSONObject("object").getString("token"));
            Constants.TOKEN_VALUE = json.getJSONObject("object").getString("token");
            Constants.REFRESH_TOKEN_VALUE = json.getJSONObject("object").getString("refreshToken");
            DvSharedPreferences.setString("REFRESH_TOKEN", json.getJSONObject("object").getString("refreshToken"));
            userCenterBaseInfoController.getUserCenterBaseInfo();
        } else {
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject json) {
        // Stores the profile, then posts USER_CENTER refresh and LOGIN_STATE success so other
        // listeners can react, and only then closes the screen.
        if(json.getString("result").equals("ok")){
            JSONObject object = json.getJSONObject("object");
            UserMode.getInstance().setUserData(JSON.parseObject(object.toJSONString(), UserBean.class));
            RxBus.get().post("USER_CENTER","refresh");
            RxBus.get().post("LOGIN_STATE","success");
            finish();
        } else {
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }

    @Override
    public void validataPhoneOnSuccess(JSONObject json) {
        if (json.getString("result").equals("ok")) {
            // Status 0 means the number has no account yet; any other status shows nothing.
            if (json.getJSONObject("object").getInteger("status") == 0) {
                ToastUtil.show(R.string.not_register_txt);
            }
        } else {
            ToastUtil.show(this, json.getString("errorMsg"));
        }
    }

    /**
     * Lookup failures are silent.
     */
    @Override
    public void validataPhoneOnFail(String msg) {
    }
}
