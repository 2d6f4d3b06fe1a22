/*
 * Settings screen with a cache label, links to the about and contact-support screens, an address
 * text box, and logout. Logout opens a confirmation dialog, and its positive button calls
 * ExitAppController.exitApp. The reply is handled through the EixtAppView methods: on "ok" the
 * stored token is removed, the app's exit routine runs and MainActivity is started; any other
 * result or a failure shows a toast.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.controller.userInfoController.ExitAppController;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.AboutDuojiActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.ContactCustomerActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;

@Deprecated
public class SettingFragment extends BaseFragment implements View.OnClickListener,EixtAppView {
    private Button button_ok;
    private TextView tvCache,text_unregist_login;
    private EditText edit_ip;
    /**
     * Created in initData and used only when the logout dialog is confirmed.
     */
    private ExitAppController controller;
    public static SettingFragment newInstance(Bundle args) {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_setting,inflater);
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
        tvCache=(TextView) $(R.id.fragment_setting_tv_clear_text);
        text_unregist_login=(TextView) $(R.id.text_unregist_login);
        edit_ip=(EditText) $(R.id.edit_ip);
        button_ok=(Button) $(R.id.button_ok);
        button_ok.setOnClickListener(this);
        text_unregist_login.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        super.initData();
        this.controller=new ExitAppController();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Every registered listener points to this
        // method.
        switch (v.getId()) {
            case R.id.fragment_setting_ll_clear:
                tvCache.setText("0");
                break;
            case R.id.fragment_setting_rl_about:
                AboutDuojiActivity.start(getActivity());
                break;
            case R.id.fragment_setting_rl_complaint:
                ContactCustomerActivity.start(getActivity());
                break;
            case R.id.button_ok:
                String ip=edit_ip.getText().toString().trim();
                if(TextUtils.isEmpty(ip)){
                    ToastUtil.show(getContext(),"输入ip信息，比如：http://192.168.2.182:8080/duoji-appserver/");
                }
                break;
            case R.id.text_unregist_login:
                unregistLogin();
            default:
                break;
        }
    }
    private void unregistLogin() {
        // The dialog cannot be dismissed with back or an outside tap, so only its two buttons
        // close it. Only the positive button triggers the logout request.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ok_exit)
                .setMessage(R.string.ok_exit_detail)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is only sent here. The outcome arrives later in
                        // setExitAppOnSuccess or setExitAppOnFail, after the dialog is already
                        // gone.
                        controller.exitApp();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void setExitAppOnSuccess(JSONObject jsonObject) {
        // Only a result of exactly "ok" counts as success. Any other value shows the failure toast
        // and leaves the token in place.
        if(jsonObject.getString("result").equals("ok")){
            ToastUtil.show(getContext(),"退出登录成功");
            // The token is removed before the exit routine runs and MainActivity is started with
            // this fragment's context.
            TokenUtil.cleanToken();
            DuoJiApp.getInstance().exit();
            MainActivity.startActivity(getContext());
        }else {
            ToastUtil.show(getContext(),"退出登录失败");
        }
    }

    @Override
    public void setExitAppOnFail(String message) {
        // The failure message is shown unchanged.
        ToastUtil.show(getContext(),message);
    }
}
