/*
 * Links a third-party login (qq, wechat or weibo) to an existing account. start passes the
 * provider type, a JSON string of third-party login data and a map; initView reads them and
 * requests an image captcha from AccountBindController, using openid for wechat and userID for the
 * others. The phone field checks registration through ValidatPhoneController whenever it holds a
 * valid mobile number. The login button checks input and calls accountBind with an MD5 password
 * hash; success stores the new tokens, fetches the user profile, stores it in UserMode, posts
 * RxBus events and closes the screen.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.userInfoController.AccountBindController;
import com.calmenex.duoji.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.controller.userInfoController.ValidatPhoneController;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.ForgotActivity;
import com.calmenex.duoji.uiView.userInfoView.AccountBindView;
import com.calmenex.duoji.uiView.userInfoView.ValidataPhoneView;
import com.calmenex.duoji.utils.CodeUtils;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import org.xutils.common.util.MD5;

public class AccountBindActivity extends BaseActivity implements View.OnClickListener,AccountBindView,UserCenterBaseInfoView,ValidataPhoneView {

    @Bind(R.id.imgYanzheng)
    ImageView imgYanzheng;
    @Bind(R.id.text_desc)
    TextView text_desc;
    @Bind(R.id.activity_loagin_user_phone)
    EditText activity_loagin_user_phone;
    @Bind(R.id.activity_loagin_user_pass)
    EditText activity_loagin_user_pass;
    @Bind(R.id.activity_loagin_user_code)
    EditText activity_loagin_user_code;
    @Bind(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;
    @Bind(R.id.activity_login_tv_forgot)
    TextView activity_login_tv_forgot;

    private AccountBindController controller;
    /**
     * JSON string of the third-party login data; it is parsed again at each use to read token,
     * userID, openid or unionid.
     */
    private String db;
    private UserCenterBaseInfoController userCenterBaseInfoController;
    private ValidatPhoneController phoneController;
    private String type;
    /**
     * Not read here; it is passed unchanged to accountBind.
     */
    private SerializableHashMap res;

    /**
     * initView reads the three extras back, with res taken through getParcelableExtra.
     */
    public static void start(Context context, String type, String db, SerializableHashMap res) {
        Intent intent = new Intent(context, AccountBindActivity.class);
        intent.putExtra("DB",db);
        intent.putExtra("RES",res);
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_account_bind);
        setCenterText("账号绑定");
        // Views must be bound before initData, which sets click listeners on them.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // initData must run before initView, because initView calls getCode on the controller that
        // initData creates.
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
        db=getIntent().getStringExtra("DB");
        res=(SerializableHashMap) getIntent().getParcelableExtra("RES");
        type=getIntent().getStringExtra("TYPE");
        // An unknown type leaves the captcha and description empty; a null type throws
        // NullPointerException, as does any switch on a null String.
        switch (type){
            case "qq":
                controller.getCode(type,JSON.parseObject(db).getString("userID"));
                text_desc.setText("关联后你的qq账号和哆集账号都可以登录");
                break;
            case "wechat":
                controller.getCode(type, JSON.parseObject(db).getString("openid"));
                text_desc.setText("关联后你的微信账号和哆集账号都可以登录");
                break;
            case "weibo":
                controller.getCode(type,JSON.parseObject(db).getString("userID"));
                text_desc.setText("关联后你的新浪微博账号和哆集账号都可以登录");
                break;
        }
        activity_loagin_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves a valid mobile number sends a new check, for example when
                // the final digit is typed.
                if(ValidationUtils.isMobile(activity_loagin_user_phone.getText().toString().trim())){
                    phoneController.validataPhone(activity_loagin_user_phone.getText().toString().trim());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgYanzheng://点击图形验证
                // 微信账号以openid标识，其他以userID标识
                String idKey = "wechat".equals(type) ? "openid" : "userID";
                controller.getCode(type, JSON.parseObject(db).getString(idKey));
                break;
            case R.id.activity_login_tv_login://点击登录
                if(TextUtils.isEmpty(activity_loagin_user_phone.getText().toString().trim())){
                    ToastUtil.show(this,"请输入账号或者手机号");
                    return;
                }
                if(TextUtils.isEmpty(activity_loagin_user_pass.getText().toString().trim())){
                    ToastUtil.show(this,"请输入密码");
                    return;
                }
                // The code must be non-empty and at most four characters; "12345" gets the same
                // prompt as an empty field.
                if(TextUtils.isEmpty(activity_loagin_user_code.getText().toString().trim())||
                        activity_loagin_user_code.getText().toString().trim().length()>4){
                    ToastUtil.show(this,"请输入验证码");
                    return;
                }
                // qq and weibo send userID with an empty unionid, while wechat sends openid and
                // unionid; all three hash the trimmed password with MD5 before sending it.
                switch (type){
                    case "qq":
                        controller.accountBind(type,JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("userID"),"",res,activity_loagin_user_phone.getText().toString().trim(),MD5.md5(activity_loagin_user_pass.getText().toString().trim()),activity_loagin_user_code.getText().toString().trim());
                        break;
                    case "wechat":
                        controller.accountBind(type,JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("openid"),JSON.parseObject(db).getString("unionid"),res,activity_loagin_user_phone.getText().toString().trim(),MD5.md5(activity_loagin_user_pass.getText().toString().trim()),activity_loagin_user_code.getText().toString().trim());
                        break;
                    case "weibo":
                        controller.accountBind(type,JSON.parseObject(db).getString("token"),JSON.parseObject(db).getString("userID"),"",res,activity_loagin_user_phone.getText().toString().trim(),MD5.md5(activity_loagin_user_pass.getText().toString().trim()),activity_loagin_user_code.getText().toString().trim());
                        break;
                }
                break;
            case R.id.activity_login_tv_forgot://点击忘记密码
                // Opens the forgot-password screen with whatever the phone field holds, which may
                // be empty.
                ForgotActivity.startActivity(this,activity_loagin_user_phone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void getCodeOnFail(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void getCodeOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            // The captcha code from the server is drawn into a bitmap by CodeUtils and shown as
            // the image.
            Bitmap bitmap = CodeUtils.getInstance().createBitmap(object.getJSONObject("object").getString("code"));
            imgYanzheng.setImageBitmap(bitmap);
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void accountBindOnFail(String messgae) {
        ToastUtil.show(this,messgae);
    }

    @Override
    public void accountBindOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            // Each token is kept both in preferences, so it persists, and in Constants for the
            // running process; the profile is requested only after both are stored.
            DvSharedPreferences.setString("TOKEN", object.getJSONObject("object").getString("token"));
            Constants.TOKEN_VALUE = object.getJSONObject("object").getString("token");
            //刷新
            Constants.REFRESH_TOKEN_VALUE = object.getJSONObject("object").getString("refreshToken");
            DvSharedPreferences.setString("REFRESH_TOKEN", object.getJSONObject("object").getString("refreshToken"));
            userCenterBaseInfoController.getUserCenterBaseInfo();

        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }
    @Override
    public void getUserCenterBaseInfoOnFail(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            JSONObject jsonObject=object.getJSONObject("object");
            // The profile object is serialised back to a string and parsed into a UserBean kept by
            // UserMode.
            UserMode.getInstance().setUserData(JSON.parseObject(jsonObject.toJSONString(), UserBean.class));

            // Tells subscribers that the user center should refresh and that login succeeded, then
            // closes this screen.
            RxBus.get().post("USER_CENTER","refresh");
            RxBus.get().post("LOGIN_STATE","success");

            finish();
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void validataPhoneOnFail(String message) {

    }

    @Override
    public void validataPhoneOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
           // Status 0 means the number is not registered yet, which triggers a prompt; any other
           // status shows nothing.
           if(object.getJSONObject("object").getInteger("status")==0){
               ToastUtil.show(this, "该手机号码还未注册，请先注册");
            }
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }
}
