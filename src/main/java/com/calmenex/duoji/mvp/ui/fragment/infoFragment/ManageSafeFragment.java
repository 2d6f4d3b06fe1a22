/*
 * Shows the account-security screen: the nickname, a masked phone number, and rows for changing
 * the phone number or the password. The person info is fetched through the presenter on every
 * resume and written into the two text views. Changing the phone goes through a dialog that asks
 * for the current password and sends its MD5 hash to the presenter for validation. The
 * phone-change screen opens only when the validation callback reports ok. The password row calls
 * ForgotActivity.startActivityForChangePassword, passing the update_pwd_label string.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.mvp.ui.activity.ForgotActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.ModifyPhoneNumActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import org.xutils.common.util.MD5;

public class ManageSafeFragment extends BaseNewFragment<PersonInfoView, PersonInfoController>
        implements View.OnClickListener, PersonInfoView {

    public static ManageSafeFragment newInstance(Bundle bundle) {
        ManageSafeFragment msf = new ManageSafeFragment();
        msf.setArguments(bundle);
        return msf;
    }

    private TextView tvUserNmae, tvUserPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_safe, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_safe_ll_phone).setOnClickListener(this);
        $(R.id.fragment_manage_safe_ll_password).setOnClickListener(this);
        tvUserNmae = (TextView) $(R.id.fragment_manage_safe_user_name);
        tvUserPhone = (TextView) $(R.id.fragment_manage_safe_user_phone);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter comes from BaseNewFragment. Fetching again on resume refreshes the phone
        // shown after returning from the phone-change screen.
        presenter.getPersonInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_manage_safe_ll_phone://更改手机号
                showEditDialog();
                break;
            case R.id.fragment_manage_safe_ll_password://设置密码
                ForgotActivity.startActivityForChangePassword(getActivity(), getString(R.string.update_pwd_label));
                break;
        }
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject json) {
        Log.d(json.toJSONString());
        if (json.getString("result").equals("ok")) {
            JSONObject object = json.getJSONObject("object");
            tvUserNmae.setText(object.getString("nickName"));
            // Masks the middle four digits of each run of 11 digits, so 12345678901 becomes
            // 123****8901. A phone without 11 consecutive digits is shown unchanged.
            tvUserPhone.setText(object.getString("phone")
                    .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public void getPerfonInfoOnFail(String errorMsg) {
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject json) {

    }

    /**
     * Setting info is never started from this screen, but a failure still shows its message.
     */
    @Override
    public void setPerfonInfoOnFail(String errorMsg) {
        ToastUtil.show(getContext(), errorMsg);
    }

    @Override
    public void validatePassOnSuccess(JSONObject json) {
        // An ok result opens the phone-change screen, and any other result shows the pwd_error_txt
        // message.
        if (json.getString("result").equals("ok")) {
            ModifyPhoneNumActivity.start(getActivity());
        } else {
            ToastUtil.show(R.string.pwd_error_txt);
        }
    }

    @Override
    public void validatePassOnFail(String errorMsg) {
        ToastUtil.show(getContext(), errorMsg);
    }

    /**
     * Builds a non-cancelable password prompt, so it can close only through its two buttons.
     */
    private void showEditDialog() {
        // Inflated with a null parent because the dialog hosts it. The layout root must be an
        // EditText or the cast fails.
        final EditText view = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.input_password_edit, null);
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.input_old_pwd_txt)
                .setTitle(R.string.pwd_validation_txt)
                .setView(view)
                .setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Whitespace is trimmed before the empty check, so a blank entry counts as
                        // empty and nothing is sent.
                        String pwd = view.getText().toString().trim();
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtil.show(R.string.please_input_pwd_label);
                        } else {
                            // Only the MD5 hash of the password is passed on. The answer arrives
                            // in validatePassOnSuccess or validatePassOnFail.
                            presenter.validatePass(MD5.md5(pwd));
                        }
                        // The dialog closes in both branches, so after an empty entry the user
                        // must tap the row again.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
