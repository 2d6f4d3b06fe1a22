/*
 * Settings screen with feedback, about, cache clearing, logout, download, and a field that stores
 * a server address typed by the user. Clicks on the rows are routed through one onClick switch on
 * the view id. Logout asks for confirmation. ExitAppController then sends the current token, and
 * the result arrives in setExitAppOnSuccess or setExitAppOnFail. A successful logout clears the
 * stored tokens, the in-memory token and the login flag before MainActivity is started. The
 * download is handed to the system DownloadManager, and its request id is saved in
 * SharedPreferences.
 */
package com.calmenex.duoji.ui.usercenter;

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
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.ExitAppController;
import com.calmenex.duoji.glide.GlideCatchUtil;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.ContactCustomerActivity;
import com.calmenex.duoji.uiView.userInfoView.EixtAppView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

/**
 * 设置
 * 包含意见反馈、关于、清除缓存、退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, EixtAppView {
    private TextView text_zhece;

    /**
     * tvCache shows the image cache size. text_unregist_login is the logout entry and is hidden
     * when no token is held.
     */
    private TextView tvCache, text_unregist_login;
    private ExitAppController controller;

    private Button button_ok;

    private EditText edit_ip;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * initView wires the views first. initData then creates the controller, which only the logout
     * dialog uses.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.fragment_setting);
        setCenterText("设置");
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_setting_rl_complaint).setOnClickListener(this);
        $(R.id.fragment_setting_rl_about).setOnClickListener(this);
        $(R.id.fragment_setting_ll_clear).setOnClickListener(this);
        edit_ip = (EditText) $(R.id.edit_ip);
        text_zhece = (TextView) $(R.id.text_zhece);

        button_ok = (Button) $(R.id.button_ok);
        button_ok.setOnClickListener(this);
        //清除缓存
        tvCache = (TextView) $(R.id.fragment_setting_tv_clear_text);
        // Reads the Glide cache size once when the screen opens. It changes only when cache
        // clearing succeeds.
        tvCache.setText(GlideCatchUtil.getInstance().getCacheSize());
        //退出登录
        text_unregist_login = (TextView) $(R.id.text_unregist_login);
        // An empty token means no login, so the logout entry is removed from the layout with GONE.
        if (TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            text_unregist_login.setVisibility(View.GONE);
        }
        text_unregist_login.setOnClickListener(this);
        text_zhece.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new ExitAppController(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_setting_rl_complaint://意见反馈
                // Feedback opens only when LoginUtil.checkLogin returns true for the current user.
                if (LoginUtil.checkLogin(SettingActivity.this)) {
                    ContactCustomerActivity.start(SettingActivity.this);
                }
                break;
            case R.id.fragment_setting_rl_about://关于
                AboutDuojiActivity.start(SettingActivity.this);
                break;
            case R.id.button_ok:
                // The trimmed text is stored under "IP" only when it is non-empty. Blank input
                // shows an example hint and keeps the previous value.
                if (!TextUtils.isEmpty(edit_ip.getText().toString().trim())) {
                    DvSharedPreferences.setString("IP", edit_ip.getText().toString().trim());

                } else {
                    ToastUtil.show(SettingActivity.this, "输入ip信息，比如：http://192.168.2.182:8080/duoji-appserver/");
                }

                break;
            case R.id.fragment_setting_ll_clear://清除缓存
                // On success the label is set to a fixed small size instead of being measured
                // again. On failure only a toast is shown.
                if (GlideCatchUtil.getInstance().clearCacheDiskSelf()) {
                    tvCache.setText("0.1KB");
                    ToastUtil.show(SettingActivity.this, "清除缓存成功!");
                } else {
                    ToastUtil.show(SettingActivity.this, "清除缓存失败!");
                }
                break;

            case R.id.text_zhece://下载
                intoDownloadManager();

                break;
            case R.id.text_unregist_login:
                unregistLogin();
                break;
            default:
                break;
        }
    }

    //下载
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void intoDownloadManager() {
        // Queues the download with the system DownloadManager, which keeps running after this
        // screen closes.
        DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri
                .parse("https://files.example/apk/guanwang/time2plato.apk");
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saves the file in the public "download" directory of external storage, under a fixed
        // file name.
        request.setDestinationInExternalPublicDir("download", "time2plato.apk");
        request.setDescription("柏拉图新版本下载");

        // 下载中及下载完成后都显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The package-archive MIME type marks the file as an APK.
        request.setMimeType("application/vnd.android.package-archive");

        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        // 设置为在下载界面中可见
        request.setVisibleInDownloadsUi(true);
        // enqueue returns the id that DownloadManager uses to identify this download.
        long refernece = dManager.enqueue(request);

        // 将下载请求ID存入 SharedPreferences
        SharedPreferences sPreferences = getSharedPreferences("downloadplato", 0);
        // commit writes the id synchronously under "plato", so the download can be looked up again
        // later.
        sPreferences.edit().putLong("plato", refernece).commit();
    }

    //退出登录
    private void unregistLogin() {
        // setCancelable(false) means the back key or an outside tap won't close the dialog, so
        // only the two buttons do.
        new AlertDialog.Builder(this).setTitle(R.string.ok_exit).setMessage(R.string.ok_exit_detail)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the current token to be logged out. The dialog closes without waiting for
                // the reply.
                controller.exitApp(Constants.TOKEN_VALUE);
                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }

    //退出登录 返回
    @Override
    public void setExitAppOnSuccess(JSONObject object) {
        // Only a result of "ok" clears the session. Saved and in-memory tokens are emptied and
        // isLogin is set to false before DuoJiApp's exit runs and MainActivity is started.
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(this, "退出登录成功");
            DvSharedPreferences.setString("TOKEN", "");
            DvSharedPreferences.setString("REFRESH_TOKEN", "");
            Constants.TOKEN_VALUE = "";
            DuoJiApp.isLogin = false;
            DuoJiApp.getInstance().exit();
            MainActivity.startActivity(SettingActivity.this);

        } else {
            ToastUtil.show(this, "退出登录失败");
        }
    }

    /**
     * A request failure only shows the message and leaves the login state unchanged.
     */
    @Override
    public void setExitAppOnFail(String message) {
        ToastUtil.show(this, message);
    }


}
