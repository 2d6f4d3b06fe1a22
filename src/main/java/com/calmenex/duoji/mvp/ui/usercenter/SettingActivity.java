/*
 * A settings screen. It shows the image-cache size and clears it, opens the feedback and about
 * pages, and switches one label between login and logout based on Constants.TOKEN_VALUE. It also
 * saves a typed server address to preferences and queues an APK download through DownloadManager.
 * Logout first asks for confirmation, then calls presenter.exitApp. setExitAppOnSuccess then
 * clears the token, posts RxBus events and closes the screen.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.glide.GlideCatchUtil;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.ExitAppController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PayPasswordManagmentActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;

/**
 * 设置页
 *
 */
public class SettingActivity extends BaseNew2Activity<EixtAppView, ExitAppController> implements View.OnClickListener , EixtAppView {

    private TextView tvCache;
    private TextView text_unregist_login;
    private Button  button_ok;
    private TextView text_zhece ;
    private EditText edit_ip;
    private TextView text_chqu;
    /**
     * 设置页跳转
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_setting);
        setCenterText(R.string.setting_btn);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        //添加点击事件
        $(R.id.fragment_setting_rl_complaint).setOnClickListener(this);
        $(R.id.fragment_setting_rl_about).setOnClickListener(this);
        $(R.id.fragment_setting_ll_clear).setOnClickListener(this);
        $(R.id.text_chqu).setOnClickListener(this);

        edit_ip = (EditText) $(R.id.edit_ip);
        text_zhece = (TextView) $(R.id.text_zhece);
        button_ok = (Button) $(R.id.button_ok);
        button_ok.setOnClickListener(this);
        //缓存控件
        tvCache = (TextView) $(R.id.fragment_setting_tv_clear_text);

        // The cache size is read only once, when the views are created; after a clear the label is
        // overwritten with fixed text instead.
        tvCache.setText(GlideCatchUtil.getInstance().getCacheSize());

        text_unregist_login = (TextView) $(R.id.text_unregist_login);
        text_unregist_login.setOnClickListener(this);

        text_zhece.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is checked in onResume so the label is updated after returning from
        // LoginActivity or after logging out.
        if (TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            //未登录
            text_unregist_login.setText(R.string.login_btn);

        }else {
            text_unregist_login.setText(R.string.quit_current_account_btn);
        }
    }
        @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_setting_rl_saft:
                // Each of these pages opens only when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(SettingActivity.this)) {
                    PayPasswordManagmentActivity.start(this);

                }

                break;
            case R.id.fragment_setting_rl_complaint:
                if (LoginUtil.checkLogin(SettingActivity.this)) {

                    FeedBackActivity.start(this);
                }

                break;
            case R.id.fragment_setting_rl_about:
                //关于页面
                AboutDuojiActivity.start(this);
                break;
            case R.id.fragment_setting_ll_clear:
                if (GlideCatchUtil.getInstance().clearCacheDiskSelf()) {
                    // A successful clear writes a fixed size string instead of reading the cache
                    // size again.
                    tvCache.setText("0.1KB");
                    ToastUtil.show(R.string.clear_cache_sucess_txt);
                } else {
                    ToastUtil.show(R.string.clear_cache_fail_txt);
                }
               break;


            case R.id.text_unregist_login:

                // With no token, the user is sent to the login page and break skips the logout
                // step.
                if (TextUtils.isEmpty(Constants.TOKEN_VALUE)){
                    //未登录,去登录
                    LoginActivity.startActivity(this);
                    break;
                }

                //已登录,退出登录
                unregistLogin();

                break;
            case R.id.text_zhece:
                intoDownloadManager();

                break;
            case R.id.button_ok:
                // The trimmed input is stored under the key "IP" in DvSharedPreferences. Empty or
                // blank input only shows an example-format toast and stores nothing.
                if (TextUtils.isEmpty(edit_ip.getText().toString().trim())) {
                    ToastUtil.show(this, "输入ip信息，比如：http://192.168.2.182:8080/duoji-appserver/");
                } else {
                    DvSharedPreferences.setString("IP", edit_ip.getText().toString().trim());
                }
                break;
            case R.id.text_chqu:

                break;
        }
    }
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void intoDownloadManager() {
        DownloadManager manager;
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        String url = "https://apk.example/apk/guanwang/time2plato.apk";
        Uri uri = Uri.parse(url);
        // The request saves the file to the public "download" directory, marks it as an Android
        // package, and keeps its notification visible after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir("download", "time2plato.apk"); //文件地址
        request.setDescription("柏拉图新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // enqueue returns the download's id. It is saved in the "downloadplato" preferences under
        // "plato" using commit(), which writes it synchronously.
        long id = manager.enqueue(request);
        //保存id
        SharedPreferences sPreferences = getSharedPreferences("downloadplato", 0);
        sPreferences.edit().putLong("plato", id).commit();
    }

    private void unregistLogin() {
        //点击确定按钮从服务器端退出登录
        new AlertDialog.Builder(this)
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
                        // The server reply arrives in setExitAppOnSuccess or setExitAppOnFail.
                        presenter.exitApp();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void setExitAppOnSuccess(JSONObject response) {
        if (response.getString("result").equals("ok")) {
            //获取退出登录后状态
            ToastUtil.show(R.string.quit_login_sucess_txt);
            // The local token is cleared only when the server answered "ok". The RxBus posts that
            // follow tell the cart, community list and message subscribers to update.
            TokenUtil.cleanToken();
            //发送事件购物车数量更新
            RxBus.get().post("CART_NUM", "updata");
            RxBus.get().post("COMMUNITY_LIST", "refresh");
            RxBus.get().post("MESSAGE", "updata");
            //跳回上个界面
            finish();
        } else {
            ToastUtil.show(R.string.quit_login_fail_txt);
        }
    }

    @Override
    public void setExitAppOnFail(String errorTips) {
        // On failure the screen stays open and the user remains logged in.
        ToastUtil.show(this,errorTips);
    }
}
