/*
 * Settings screen that opens the complaint and about screens, checks a server-address field,
 * resets a cache label and runs the logout flow. Logout has two steps. A confirmation dialog calls
 * ExitAppController with the current token, and the controller answers through the EixtAppView
 * callbacks implemented here. On an ok result the stored tokens, the in-memory token and the login
 * flag are cleared, DuoJiApp's exit is called and MainActivity is started again.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.ExitAppController;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.AboutDuojiActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.ContactCustomerActivity;
import com.calmenex.duoji.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.ToastUtil;

public class SettingFragment extends BaseFragment implements View.OnClickListener, EixtAppView {

    private TextView text_unregist_login;

    private TextView tvCache;

    private EditText edit_ip;
    private Button button_ok;


    /**
     * Factory that attaches args through setArguments, which Android keeps when the fragment is
     * recreated.
     */
    public static SettingFragment newInstance(Bundle args) {
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(args);
        return settingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before initData. The controller created in initData is used only from the
        // logout dialog, which opens after this setup.
        initFragment(R.layout.fragment_setting, inflater);
        initView();
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_setting_rl_complaint).setOnClickListener(this);
        $(R.id.fragment_setting_rl_about).setOnClickListener(this);
        $(R.id.fragment_setting_ll_clear).setOnClickListener(this);
        tvCache = (TextView) $(R.id.fragment_setting_tv_clear_text);
        //退出登录
        text_unregist_login = (TextView) $(R.id.text_unregist_login);

        edit_ip = (EditText) $(R.id.edit_ip);
        button_ok = (Button) $(R.id.button_ok);
        button_ok.setOnClickListener(this);

        text_unregist_login.setOnClickListener(this);
    }

    //退登
    private ExitAppController controller;

    @Override
    protected void initData() {
        super.initData();
        controller = new ExitAppController(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_setting_rl_complaint:
                ContactCustomerActivity.start(getActivity());
                break;
            case R.id.fragment_setting_rl_about:
                AboutDuojiActivity.start(getActivity());
                break;
            case R.id.button_ok:
                // The input is trimmed first, so an all-space entry counts as empty; an empty
                // value shows a hint with the expected address form and stops.
                String ip = edit_ip.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    ToastUtil.show(getContext(), "输入ip信息，比如：http://192.168.2.182:8080/duoji-appserver/");
                    return;
                }
                break;
            case R.id.fragment_setting_ll_clear:
                // Resets the displayed cache figure to 0.
                tvCache.setText("0");
                break;
            case R.id.text_unregist_login:
                unregistLogin();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void unregistLogin() {

        // The dialog is non-cancelable, so a back press or an outside tap cannot dismiss it. Only
        // Cancel or OK closes it, and only OK sends the logout request.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.ok_exit).setMessage(R.string.ok_exit_detail)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends whatever token Constants.TOKEN_VALUE holds at the moment of the tap.
                controller.exitApp(Constants.TOKEN_VALUE);
                dialog.dismiss();
            }
        }).setCancelable(false).show();


    }

    /**
     * 退出登录请求接口成功
     *
     * @param jsonObject
     */
    @Override
    public void setExitAppOnSuccess(JSONObject jsonObject) {
        // The server's result field decides the outcome; any value other than ok is treated as a
        // failed logout and gets its own toast.
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "退出登录成功");
            //清空sharepreference
            DvSharedPreferences.setString("TOKEN", "");
            DvSharedPreferences.setString("REFRESH_TOKEN", "");
            Constants.TOKEN_VALUE = "";
            DuoJiApp.isLogin = false;
            //关闭所有的界面
            DuoJiApp.getInstance().exit();
            // Started with this fragment's context after DuoJiApp's exit has run.
            MainActivity.startActivity(getContext());

        } else {
            ToastUtil.show(getContext(), "退出登录失败");
        }
    }

    /**
     * 退出登录接口失败
     *
     * @param error
     */
    @Override
    public void setExitAppOnFail(String error) {
        // Request-level failure: shows the controller's error text unchanged.
        ToastUtil.show(getContext(), error);
    }
}
