/*
 * Shows the logged-in user's nickname and a masked phone number, and asks for the password again
 * before the user may change the phone number. onCreateView builds the layout, initView wires the
 * two rows and initData creates the controller and requests the profile with the stored token. The
 * reply arrives in getPerfonInfoOnSuccess, which fills both labels. A tap on the phone row opens a
 * password dialog, and the controller checks the hashed password. validatePassOnSuccess then
 * either opens the phone-change screen or shows an error. A tap on the password row opens the
 * change-password screen.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.ui.activity.ForgotActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.AccountManagement.ModifyPhoneNumActivity;
import com.calmenex.duoji.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import org.xutils.common.util.MD5;

public class ManageSafeFragment extends BaseFragment implements View.OnClickListener, PersonInfoView {

    private TextView tvUserNmae, tvUserPhone;
    /**
     * Created in initData, so the click handlers and the dialog assume initData has already run.
     * Replies come back through the PersonInfoView callbacks of this fragment.
     */
    private PersonInfoController controller;

    public static ManageSafeFragment newInstance(Bundle args) {
        ManageSafeFragment fragment = new ManageSafeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initView looks views up in the inflated layout, and initData's reply
        // callbacks write to those views, so the layout is set up before both.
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
        controller = new PersonInfoController(this);
        // The reply arrives in getPerfonInfoOnSuccess or getPerfonInfoOnFail.
        controller.getPersonInfo(Constants.TOKEN_VALUE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_manage_safe_ll_phone:
                showEditDialog();
                break;
            case R.id.fragment_manage_safe_ll_password:
                // Changing the password reuses the forgot-password screen through its
                // change-password entry point and passes the title text.
                ForgotActivity.startActivityForChangePassword(getActivity(),"修改密码");
                break;
        }
    }

    private void showEditDialog(){
        final EditText editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Limits the typed password to 15 characters. The transformation below hides the
        // characters on screen, but getText still returns the plain text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        new AlertDialog.Builder(getContext()).setMessage("请确认密码").setView(editText).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pass = editText.getText().toString().trim();
                // Trimmed empty input only shows a toast and sends nothing. The dialog still
                // closes below, so the user has to tap the row again.
                if (TextUtils.isEmpty(pass)){
                    ToastUtil.show(getContext(),"请输入密码");
                }else {
                    // Only the MD5 hash of the trimmed password is sent. The server's answer
                    // arrives in validatePassOnSuccess.
                    controller.validatePass(MD5.md5(pass));
                }
                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }

    @Override
    public void getPerfonInfoOnFail(String message) {

    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject jsonObject) {
        Log.d(jsonObject.toJSONString());
        // The labels change only when result is "ok"; any other result leaves them as they are.
        if (jsonObject.getString("result").equals("ok")){
            JSONObject userObject = jsonObject.getJSONObject("object");
            tvUserNmae.setText(userObject.getString("nickName"));
            // Hides the middle four digits, so 13812345678 becomes 138****5678. A value without
            // eleven consecutive digits is shown unchanged.
            tvUserPhone.setText(userObject.getString("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject jsonObject) {

    }

    @Override
    public void setPerfonInfoOnFail(String message) {
        ToastUtil.show(getContext(),message);
    }

    @Override
    public void validatePassOnSuccess(JSONObject jsonObject) {
        // An "ok" result means the password matched and the phone-change screen opens. Every other
        // result is reported as a wrong password.
        if (jsonObject.getString("result").equals("ok")){
            ModifyPhoneNumActivity.start(getActivity());
        }else {
            ToastUtil.show(getContext(),"密码不正确");
        }
    }

    @Override
    public void validatePassOnFail(String message) {
        ToastUtil.show(getContext(),message);
    }
}
