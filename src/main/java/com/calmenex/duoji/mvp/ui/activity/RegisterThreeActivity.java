/*
 * Final registration screen, where the user sets a password after the phone and code steps. Intent
 * extras are read into fields in initView. Two text watchers enable the register button only while
 * both entries match and are long enough. On click, register either submits a phone registration
 * with the hashed password or, when a third-party result map was passed in, binds that account by
 * platform type. Both success callbacks save the returned tokens and request the user profile.
 * getUserInfoSucess then stores the user, posts refresh events, opens MainActivity and closes this
 * screen.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.RegisterController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.RegisterView;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;
import com.calmenex.duoji.utils.ValidationUtils;
import com.calmenex.duoji.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * 设置密码
 */

public class RegisterThreeActivity extends BaseNew2Activity<RegisterView,RegisterController> implements RegisterView {

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_ok)
    EditText et_pwd_ok;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_argument)
    TextView tv_argument;
    /**
     * Phone number and verification code from the previous step; both go into either request.
     */
    private String phoneNum;
    private String code;
    private TextView tv_waiter;
    /**
     * Platform key matched in register against "qq", "weibo" and "wechat"; it is only read when
     * res is non-null.
     */
    private String type;
    /**
     * JSON text read with fastjson for "token" and "userID", and in the wechat case for "unionid".
     */
    private String db;
    /**
     * A non-null map selects the account-binding path in register and is handed to accountBind as
     * is.
     */
    private SerializableHashMap res;
    private LoadingView dialog;
    private LoadingView dialogLoading;

    public RegisterThreeActivity() {}

    /**
     * The extra keys written here ("phoneNum", "code", "TYPE", "DB", "RES") must match the ones
     * initView reads back, or those fields come out null.
     */
    public static void startActivity(Context context, String phoneNum, String code,String type,String db,SerializableHashMap res) {
        Intent intent = new Intent(context, RegisterThreeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("code", code);
        intent.putExtra("TYPE",type);
        intent.putExtra("DB",db);
        intent.putExtra("RES",res);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_register_three);
        // Binding must come before initView, because initView sets listeners on et_pwd and
        // et_pwd_ok, which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void initView() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        code=getIntent().getStringExtra("code");
        type=getIntent().getStringExtra("TYPE");
        db=getIntent().getStringExtra("DB");
        // RES is read with getParcelableExtra and cast back to SerializableHashMap; it stays null
        // when the previous screen passed no map.
        res= (SerializableHashMap) getIntent().getParcelableExtra("RES");

        setCenterText("注册");
        dialog=new LoadingView(this);
        getLeftImageView();
        tv_waiter=getRightTextView();
        tv_waiter.setText("联系客服");
        tv_waiter.setTextColor(getResources().getColor(R.color.black));
        // Shows the same non-cancelable call dialog as the ll_call_waiter case in onClick, so both
        // entry points behave alike.
        tv_waiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder( RegisterThreeActivity.this).setMessage(getResources().getString(R.string.phone_num))
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent phone_Intent =new Intent(Utils.callAction(RegisterThreeActivity.this),Uri.parse("tel:4000000000"));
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
        // The register button is enabled only when both trimmed entries have at least 6 characters
        // and are equal. For example, "abc123" and "abc123 " enable it, while "abc12" in both
        // fields does not.
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_pwd.getText().toString().trim().length()>=6&&et_pwd_ok.getText().toString().trim().length()>=6&&
                        (et_pwd_ok.getText().toString().trim()).equals(et_pwd.getText().toString().trim())){
                    tv_register.setEnabled(true);
                }else {
                    tv_register.setEnabled(false);
                }
            }
        });
        // Same rule as the first watcher, so a change in either field re-evaluates the pair and
        // the button reflects the latest state.
        et_pwd_ok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_pwd.getText().toString().trim().length()>=6&&et_pwd_ok.getText().toString().trim().length()>=6&&
                        (et_pwd_ok.getText().toString().trim()).equals(et_pwd.getText().toString().trim())){
                    tv_register.setEnabled(true);
                }else {
                    tv_register.setEnabled(false);
                }
            }
        });
        dialogLoading=new LoadingView(this);
    }

    @OnClick({R.id.iv_topbar_back,R.id.tv_register,R.id.tv_argument,R.id.ll_call_waiter})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_topbar_back:
                 finish();
                break;
            // The watchers only check length and equality; validatePassword runs a further check
            // on the first field before any request is sent.
            case R.id.tv_register:
                // 判断密码是否合格
                if (ValidationUtils.validatePassword(et_pwd.getText().toString().trim())){
                    register();
                }else {
                    ToastUtil.show(this, "请输入6-20位密码");
                }




                break;
            case R.id.tv_argument:
                // Opens the registration agreement page inside LoadUrlActivity.
                LoadUrlActivity.start(this ,"https://cdn.shop.example/default/protocol/reg-app.html");
                break;
            case R.id.ll_call_waiter:
                new AlertDialog.Builder(RegisterThreeActivity.this).setMessage(getResources().getString(R.string.phone_num))
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent phone_Intent =new Intent(Utils.callAction(RegisterThreeActivity.this),Uri.parse("tel:4000000000"));
                                startActivity(phone_Intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
                break;

        }
    }



    /**
     * Chooses the request path. A non-null res means a third-party account is being bound, and
     * type decides the unionId argument; any other type value sends no request. Otherwise a plain
     * phone registration is submitted.
     */
    private void register() {
        // The loading view is dismissed in the success callbacks below and in accountBindFail.
        dialogLoading.show();

        if (res!=null){
            switch (type) {
                case "qq":
                    accountBind("");
                    break;
                case "weibo":
                    accountBind("");
                    break;
                case "wechat":
                    // Only the wechat path extracts "unionid" from db; qq and weibo pass an empty
                    // string.
                    accountBind(com.alibaba.fastjson.JSONObject.parseObject(db).getString("unionid"));
                    break;
            }
        } else {
            // The untrimmed password text is hashed with xUtils MD5 before sending, whereas
            // accountBind sends the trimmed plain text.
            presenter.submitRegister(phoneNum,code, MD5.md5(et_pwd.getText().toString()),1);
        }
    }


    /**
     * Parses db separately for "token" and "userID" and forwards them with the binding map, phone,
     * password, code and the given unionId to the presenter.
     */
    private void accountBind(String unionId){
        presenter.accountBind(type, com.alibaba.fastjson.JSONObject.parseObject(db).getString("token")
        ,com.alibaba.fastjson.JSONObject.parseObject(db).getString("userID") ,unionId ,res ,phoneNum, et_pwd.getText().toString().trim() ,code );
    }


    /**
     * Called by both success callbacks once tokens are saved; the response arrives in
     * getUserInfoSucess.
     */
    private void updateInfo(){
        presenter.getUserInfo();
    }


    /**
     * Expects {"result":"ok","object":{"token","refreshToken","expiresIn"}}. On "ok", it records
     * the sign-in, saves the tokens, then requests user info. Any other result shows errorMsg as a
     * toast.
     */
    @Override
    public void registerOnSuccess(String result) {
        dialogLoading.dimiss();
        try {
            JSONObject jsonObject=new JSONObject(result);
            if ("ok".equals(jsonObject.getString("result"))){
                MobUtils.getInstance().onProfileSignIn(phoneNum);
                TokenUtil.saveToken(jsonObject.getJSONObject("object").getString("token"),jsonObject.getJSONObject("object").getString("refreshToken"),
                        jsonObject.getJSONObject("object").getLong("expiresIn"));
                updateInfo();
                // Posts an "updata" event on the "CART_NUM" channel to RxBus subscribers.
                RxBus.get().post("CART_NUM","updata");
            }else {
                ToastUtil.show(this, jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            // A malformed response is only logged; the screen stays as it is, with the loading
            // view already dismissed.
            e.printStackTrace();
        }
    }

    @Override
    public void registerOnFail(String result) {
    }

    /**
     * Handles the bind response with the same shape and steps as registerOnSuccess, including
     * saving tokens before requesting user info.
     */
    @Override
    public void accountBindSucess(String result) {
        dialogLoading.dimiss();
        try {
            JSONObject jsonObject=new JSONObject(result);
            if ("ok".equals(jsonObject.getString("result"))){

                MobUtils.getInstance().onProfileSignIn(phoneNum);
                TokenUtil.saveToken(jsonObject.getJSONObject("object").getString("token"),jsonObject.getJSONObject("object").getString("refreshToken"),
                        jsonObject.getJSONObject("object").getLong("expiresIn"));
                updateInfo();
                RxBus.get().post("CART_NUM","updata");
            }else {
                ToastUtil.show(this, jsonObject.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accountBindFail(String result) {
        dialogLoading.dimiss();
        // The raw result string is shown directly as the toast text.
        ToastUtil.show(this, result);
    }

    /**
     * Uses fastjson here rather than org.json. On "ok", the "object" node is re-serialized and
     * mapped to UserBean before being stored in the UserMode singleton.
     */
    @Override
    public void getUserInfoSucess(String result) {
        com.alibaba.fastjson.JSONObject jsonObject= JSON.parseObject(result);
        if (jsonObject.getString("result").equals("ok")){
            jsonObject=jsonObject.getJSONObject("object");
            UserBean userBean= JSON.parseObject(jsonObject.toJSONString(), UserBean.class);
            UserMode.getInstance().setUserData(userBean);
            // Notifies RxBus subscribers on "USER_CENTER" and "COMMUNITY_LIST" so they refresh
            // with the new user.
            RxBus.get().post("USER_CENTER","refresh");
            RxBus.get().post("COMMUNITY_LIST","reload");

            // Finishing after starting MainActivity removes this password screen from the back
            // stack.
            MainActivity.startActivity(this);
            finish();
        }else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }


    }


}
