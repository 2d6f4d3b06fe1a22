/*
 * Lets the user edit a personal signature of at most MAX_NUM_EDIT characters. The existing text
 * comes in as the USER_NAME extra and fills the input field. A text watcher cuts longer input and
 * shows how many characters remain. The toolbar's save button sends the trimmed text to the
 * presenter, and an empty entry only shows a prompt. The screen closes when the presenter answers
 * "ok", and error messages are shown as toasts.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ToastUtil;

public class ChangSignActivity extends BaseNew2Activity<PersonInfoView, PersonInfoController>
        implements View.OnClickListener, PersonInfoView {
    private String userName;
    private LoadingView loadingView;
    @BindView(R.id.activity_loagin_user_phone)
    EditText activity_loagin_user_phone;
    @BindView(R.id.text_num)
    TextView text_num;
    private TextView rightView;
    /**
     * Character cap enforced in afterTextChanged and used to compute the remaining count.
     */
    public static final int MAX_NUM_EDIT = 30;

    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, ChangSignActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_chang_sign);
        ButterKnife.bind(this);
        userName = getIntent().getStringExtra("USER_NAME");
        setCenterText(R.string.signature_label);
        setLeftImageToBack(this);
        rightView = getRightTextView();
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(R.string.save_btn);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = activity_loagin_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(R.string.input_signature_label);
                } else {
                    // Sends the trimmed signature; the screen closes in setPerfonInfoOnSuccess.
                    presenter.setPersonInfo(4, name);
                }
            }
        });
        // Added before the field is prefilled, so the setText below also goes through the cap and
        // sets the counter.
        activity_loagin_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Example: pasting 35 characters deletes positions 30 to 35, leaving 30. The
                // deletion triggers the watcher again, and that pass finds exactly 30 and deletes
                // nothing.
                if (s.length() > MAX_NUM_EDIT) {
                    s.delete(MAX_NUM_EDIT, s.length());
                }
                // Example: "hello" leaves 30 - 5 = 25, which the counter shows.
                int nums = MAX_NUM_EDIT - s.length();
                text_num.setText(String.valueOf(nums));
            }
        });
        // The prefill passes through the watcher, so the counter is correct from the start.
        if (!TextUtils.isEmpty(userName)) {
            activity_loagin_user_phone.setText(userName);
            activity_loagin_user_phone.setSelection(userName.length());
        }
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
        // Closes only on "ok"; any other result leaves the screen open with no message.
        if (object.getString("result").equals("ok")) {
            finish();
        }
    }

    @Override
    public void getPerfonInfoOnFail(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject object) {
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
