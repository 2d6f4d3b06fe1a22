/*
 * Lets the user edit their nickname. The right-hand text in the title bar acts as the confirm
 * button: it sends the trimmed input to PersonInfoController, and the screen closes once the
 * controller reports a result of "ok". Empty input is stopped here with a toast and never reaches
 * the controller. The controller answers through the PersonInfoView callbacks, and the validation
 * callbacks do nothing on this screen.
 */
package com.calmenex.duoji.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ToastUtil;

public class ChangNameActivity extends BaseActivity implements View.OnClickListener, PersonInfoView {

    /**
     * Despite its id and field name, this is the nickname input field.
     */
    @Bind(R.id.activity_loagin_user_phone)
    EditText activity_loagin_user_phone;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangNameActivity.class);
        context.startActivity(starter);
    }

    private PersonInfoController personInfoController;
    private LoadingView loadingView;
    private TextView rightView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_chang_name);
        // Must run after setBaseContentView so that the bound view exists in the inflated layout.
        ButterKnife.bind(this);
        setCenterText("修改昵称");
        setLeftImageToBack(this);
        rightView = getRightTextView();
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("确定");
        // Input made only of spaces trims to empty and is rejected the same way as blank input.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = activity_loagin_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(ChangNameActivity.this, "请输入昵称");
                } else {
                    // The first argument, 1, is the same value PersonalInfoActivity passes when it
                    // submits a nickname.
                    personInfoController.setPersonInfo(1, name);
                }
            }
        });
        // Created after the listener is set but before any click can fire, so the listener always
        // finds it assigned.
        personInfoController = new PersonInfoController(this);
        loadingView = new LoadingView(this);
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void validatePassOnSuccess(JSONObject data) {

    }

    @Override
    public void validatePassOnFail(String errorMsg) {

    }

    @Override
    public void setPerfonInfoOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject data) {
        // Any other result leaves the screen open and shows no message.
        if (data.getString("result").equals("ok")) {
            finish();
        }
    }

    @Override
    public void getPerfonInfoOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject data) {
        // Matches the set-success handling, so an "ok" fetch result also closes the screen.
        if (data.getString("result").equals("ok")) {
            finish();
        }
    }
}
