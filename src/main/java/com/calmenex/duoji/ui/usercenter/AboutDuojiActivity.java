/*
 * Runs the app's about screen: it shows the installed version name, a QR code for a fixed download
 * page and a header button that toggles a share popup for that page. Tapping the check-update row
 * sends the platform and current version to UpdataController, which answers through
 * getUpdataOnSuccess or getUpdataOnFail. A status of 1 turns the nested newest-version JSON into
 * an UpdataBean and opens a dialog whose confirm button calls downloadApk. downloadApk either
 * queues a DownloadManager download or, if the file already exists, uses the IS_DOWNLOAD
 * preference and a signature check before starting the installer.
 */
package com.calmenex.duoji.ui.usercenter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.mainController.UpdataController;
import com.calmenex.duoji.entity.UpdataBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.common.PublicShare;
import com.calmenex.duoji.uiView.mainView.UpdataView;
import com.calmenex.duoji.utils.PackageUtils;
import com.calmenex.duoji.utils.QRCodeUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;

import java.io.File;
import java.util.Arrays;

/**
 * 关于哆集页面
 */
public class AboutDuojiActivity extends BaseActivity implements UpdataView,View.OnClickListener {

    private TextView tvVersion;
    private LinearLayout mUpdataLinear;
    private ImageView image_qrcode;
    private SweetAlertDialog alertDialog;
    private UpdataController updataController;
    /**
     * Fetched in initView; showShare relies on it, and showShare can only run from a click, which
     * comes after initView.
     */
    private PublicShare publicShare=null;

    /**
     * Created on the first share tap and reused after that, so the dismiss listener is attached
     * only once.
     */
    private PopupWindow sharePop=null;
    private ImageView right;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutDuojiActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view, title and back button come first because initView looks up views in this
        // layout; setListener must follow initView because it uses mUpdataLinear.
        setBaseContentView(R.layout.fragment_about);
        setCenterText("关于哆集");
        setLeftImageToBack(this);
        initView();
        initData();
        setListener();
    }
    @Override
    protected void initView() {
        super.initView();
        tvVersion = (TextView) $(R.id.fragment_about_tv_check_update_version);
        mUpdataLinear = (LinearLayout) $(R.id.fragment_about_ll_check_update);
        image_qrcode = (ImageView) $(R.id.image_qrcode);
        // Adds a "v" prefix to the installed version name, so versionName 2.1 shows as "v2.1".
        tvVersion.setText("v"+PackageUtils.getPackageInfo(this).versionName);
        // The header's message icon is reused as the share button by swapping its image and click
        // handler.
        right =getMessageImageView();
        right.setImageResource(R.mipmap.share);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(right,"","哆集","哆集主要经营网上国际贸易代理，网上销售日用品，化妆品，服装鞋帽，主要针对女性服务的一个电子商务平台","https://app.shop.example/download/index",1);
            }
        });
        // The QR code encodes the same download page that the share button sends.
        image_qrcode.setImageBitmap(QRCodeUtil.createCode("https://app.shop.example/download/index",null));
        publicShare=PublicShare.getInstance(this);
    }
    private void showShare(View view,String imageUrl,String title,String content,String targetUrl,int typeId) {
        if(sharePop==null){
            sharePop=publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() { Utils.backgroundAlpha(AboutDuojiActivity.this,1.0f);}
            });
        }
        // Share data is refreshed on every tap, including the tap that only closes the popup.
        publicShare.shareData(imageUrl,title,content,targetUrl,typeId);
        // Works as a toggle: a second tap closes the popup, and the dismiss listener then restores
        // full opacity.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the activity to half opacity while the popup is open; any dismissal sets it
            // back to 1.0.
            Utils.backgroundAlpha(this,0.5f);
        }
    }
    @Override
    protected void initData() {
        super.initData();
    }

    private void setListener() {
        mUpdataLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_about_ll_check_update://检查新版本
                // A new controller is made on every tap, so repeated taps send repeated requests.
                updataController = new UpdataController(this);
                // Sends "android" and the installed version name; the answer arrives through the
                // UpdataView callbacks below.
                updataController.updata("android", PackageUtils.getPackageInfo(this).versionName);
                break;

        }
    }

    @Override
    public void getUpdataOnFail(String message) {

    }

    @Override
    public void getUpdataOnSuccess(JSONObject object) {
        // Only a result of "ok" is handled; any other result shows nothing.
        if(object.getString("result").equals("ok")){//获取成功
            // Status 1 means an update should be offered; every other status counts as already up
            // to date.
            if(object.getJSONObject("object").getInteger("status") == 1){//当提示更新状态为 1
                // The nested topNewVersion object is serialised back to a string and parsed into
                // an UpdataBean.
                UpdataBean bean = JSONObject.parseObject(object.getJSONObject("object").getJSONObject("topNewVersion").toJSONString(), UpdataBean.class);
                showMeQrcode(bean);

            }else {
                ToastUtil.show(this, "当前已经是最新版本，谢谢您的支持！");
            }
        }
    }
    public void showMeQrcode(final UpdataBean bean) {

        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("检测到有新版本");
        alertDialog.setContentText(bean.getAppExplain());
        alertDialog.setConfirmText("马上更新");
        // Not cancelable, so the back key cannot close the dialog and the user has to pick a
        // button.
        alertDialog.setCancelable(false);
        //是否需要强制更新,来决定界面取消按钮的文本
        if (bean.isForcedUpdating()) {
            alertDialog.setCancelText("退出");
        } else {
            alertDialog.setCancelText("取消");
        }
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //强制更新时点击确定后弹框不消失
                downloadApk(bean.getUrl(), bean.getVersion());
                // For a forced update the dialog stays open after confirm, so the user can only
                // download or exit.
                if (!bean.isForcedUpdating()) {
                    sweetAlertDialog.dismiss();
                }
            }
        });
        // For a forced update, cancel exits the whole app through DuoJiApp instead of closing the
        // dialog.
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //在点击取消后判断是否需要强制更新
                if (bean.isForcedUpdating()) {
                    //如果需要强制更新点击取消就退出应用
                    DuoJiApp.getInstance().exit();
                } else {
                    //如果不需要更新点击取消后的界面消失
                    sweetAlertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * 下载apk包
     */
    private void downloadApk(String url, String version) {
        String apkUrl = "http://192.168.1.1/downloadtest.apk";
        Uri uri = Uri.parse(url);
        // The file name is built from the version, so version 2.1 gives "duoji2.1.apk" at
        // "/sdcard/download/duoji2.1.apk".
        String ver = "duoji" + version + ".apk";
        String filePath = "/sdcard/download/" + ver;

        File file = new File(filePath);
        // An existing file may be a finished download or one still in progress; the IS_DOWNLOAD
        // flag tells them apart.
        if (file.exists()) {
            Boolean flag = DvSharedPreferences.getBoolean("IS_DOWNLOAD", false);
            if (!flag) {  //新版本未下载完成
                ToastUtil.show(this, "新版正在下载中");
            } else if (!isSignedAsThisApp(filePath)) {
                file.delete();
                ToastUtil.show(this, "安装包校验失败，请重新下载");
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                startActivity(intent);
            }
        } else {
            // The flag is reset to false before queueing; nothing in this class sets it to true,
            // yet only a true value lets an existing file reach installation.
            DvSharedPreferences.setBoolean("IS_DOWNLOAD", false);  //正在下载中
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Allows downloads over mobile data or Wi-Fi but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the extension of apkUrl, not of url, so it does not depend
            // on the server's link.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl));
            request.setMimeType(mimeString);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription("哆集新版本更新");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // This is the file the exists-check above looks for on the next tap, so the directory
            // and the name ver must stay in step with filePath.
            request.setDestinationInExternalPublicDir("/download", ver);
            downloadManager.enqueue(request);


            // Saves the apk file name under VERSION in the shared preferences.
            DvSharedPreferences.setString("VERSION", ver);
        }
    }

    /**
     * 校验安装包与当前应用的包名及签名是否一致
     */
    private boolean isSignedAsThisApp(String apkPath) {
        // Returns false if the archive cannot be read, has a different package name or carries no
        // signatures.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Returns true only when both signature arrays have the same entries in the same
            // order; if this app's own package info cannot be found, the result is false.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
