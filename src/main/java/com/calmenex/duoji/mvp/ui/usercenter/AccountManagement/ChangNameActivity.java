/*
 * Lets the user change their nickname. The current name arrives as an extra and fills the input
 * field. The toolbar's right-hand OK button sends the trimmed text to the presenter, and an empty
 * entry only shows a prompt. When the presenter answers "ok", the screen posts on the
 * "COMMUNITY_LIST" bus key and closes, while failures are shown as a toast with the presenter's
 * message.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ToastUtil;

public class ChangNameActivity extends BaseNew2Activity<PersonInfoView, PersonInfoController>
        implements View.OnClickListener, PersonInfoView {
    private String userName;
    private LoadingView loadingView;
    @BindView(R.id.activity_loagin_user_phone)
    EditText activity_loagin_user_phone;
    private TextView rightView;

    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, ChangNameActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_chang_name);
        ButterKnife.bind(this);
        // Read after ButterKnife.bind, so the bound input field already exists when it is filled
        // below.
        userName = getIntent().getStringExtra("USER_NAME");
        setCenterText(R.string.update_nickname_label);
        setLeftImageToBack(this);
        if (!TextUtils.isEmpty(userName)) {
            activity_loagin_user_phone.setText(userName);
            // Puts the cursor at the end of the prefilled name.
            activity_loagin_user_phone.setSelection(userName.length());
        }
        rightView = getRightTextView();
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(R.string.ok);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leading and trailing spaces are trimmed, so an entry of only spaces counts as
                // empty and nothing is sent.
                String name = activity_loagin_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(R.string.input_nickname_label);
                } else {
                    presenter.setPersonInfo(1, name);
                }
            }
        });
        loadingView = new LoadingView(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setPerfonInfoOnFail(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject object) {
        // On a result other than "ok" nothing happens and the screen stays open.
        if (object.getString("result").equals("ok")) {
            // Tells subscribers to "COMMUNITY_LIST" that the name changed before this screen
            // closes.
            RxBus.get().post("COMMUNITY_LIST", "userName");
            finish();
        }
    }

    @Override
    public void getPerfonInfoOnFail(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject object) {
        // Closes on an "ok" answer to the get request too.
        if (object.getString("result").equals("ok")) {
            finish();
        }
    }

    @Override
    public void validatePassOnFail(String msg) {

    }

    @Override
    public void validatePassOnSuccess(JSONObject object) {

    }
}
