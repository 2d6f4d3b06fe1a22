/*
 * Hosts the app's five main screens behind a bottom navigation bar paired with a view pager, and
 * keeps a cart badge and a message count up to date. onCreate first builds the tabs and fragments
 * in initData. It then calls initView, which creates three controllers that fetch the cart count,
 * new messages and update info. Their results come back through the CartNumView, NewMessageView
 * and UpdataView callbacks. RxBus channels let other screens ask for a refetch, and the message
 * count is rebroadcast on its own channel. When the server reports a new version, a dialog can
 * start an APK download through DownloadManager or open an already downloaded file.
 */
package com.calmenex.duoji.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.cartController.CartNumController;
import com.calmenex.duoji.controller.homeController.NewMessageController;
import com.calmenex.duoji.controller.mainController.UpdataController;
import com.calmenex.duoji.entity.UpdataBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.fragment.mianFragment.CartFragment;
import com.calmenex.duoji.ui.fragment.mianFragment.DiscoverFragment;
import com.calmenex.duoji.ui.fragment.mianFragment.HomeFragment;
import com.calmenex.duoji.ui.fragment.mianFragment.InfoFragment;
import com.calmenex.duoji.ui.fragment.mianFragment.SortFragment;
import com.calmenex.duoji.uiView.cartView.CartNumView;
import com.calmenex.duoji.uiView.homeView.NewMessageView;
import com.calmenex.duoji.uiView.mainView.UpdataView;
import com.calmenex.duoji.utils.PackageUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * MainActivity(主页面)
 */
public class MainActivity extends BaseActivity
                implements View.OnClickListener , CartNumView , UpdataView , NewMessageView {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind; initData uses
     * both bound views, so it must run after binding.
     */
    @Bind(R.id.view_pager)
    AHBottomNavigationViewPager view_pager;

    private SweetAlertDialog alertDialog;
    // items
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

    // 当前位置
    private int             location;
    // 记录退出时间
    long       exitTime;

    @Bind(R.id.bottom_navigation)
    AHBottomNavigation bottom_navigation;

    // 当前Fragment
    private Fragment currentFragment;

    /**
     * Subscriptions to the CART_NUM and MESSAGE channels, kept so onDestroy can unregister the
     * same objects.
     */
    private Observable<String> cartObservable = null;
    private Observable<String> messageObservable = null;

    /**
     * Five fragments in tab order: the list index equals the bottom bar position, so the tab
     * listener passes its position straight to the pager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MainAcViewPagerAdapter adapter = null;

    /**
     * Static handle to the live activity, returned by getInstance; null before the first onCreate
     * and after that instance is destroyed.
     */
    private static volatile MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    // 购物车数量
    private CartNumController cartNumController;

    // 升级
    private UpdataController updataController;
    private UpdataBean       updataBean;
    /**
     * Guards the update dialog's confirm button so downloadApk runs at most once per activity
     * instance, even when a forced-update dialog stays open and is tapped again.
     */
    private boolean isDownload = false;

    // 消息
    private NewMessageController messageController;

    /**
     * Last count read from the server; it is kept between calls, so a non-ok reply rebroadcasts
     * the previous value.
     */
    private int messageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        instance = this;
        // 注册ButterKnife
        ButterKnife.bind(this);

        // initData runs first because it builds the tabs and the adapter that initView may select
        // by position. initView then creates messageController, which the tab listener calls on
        // every selection.
        initData();
        initView();
    }

    @Override
    protected boolean getNetSata() {
        return super.getNetSata();
    }

    @Override
    protected void initView() {
        super.initView();
        //购物车数量
        cartNumController = new CartNumController(this);
        updataController = new UpdataController(this);
        messageController = new NewMessageController(this);
        // Cart count and messages are fetched only when a token is present; the version check
        // below does not depend on it.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            cartNumController.getCartNum();
            messageController.getNewMessage();
        }

        // A LOCATION extra of 0 or more opens that tab and skips the version check. The default of
        // -1 keeps the first tab and asks the server for updates, sending the installed
        // versionName.
        location = getIntent().getIntExtra("LOCATION",-1);
        if (location > -1){
            if (bottom_navigation != null) {
                bottom_navigation.setCurrentItem(location);
            }
        } else {
            // 更新版本
            updataController.updata("android", PackageUtils.getPackageInfo(MainActivity.this).versionName);
        }

        /**
         * 注册观察者订阅者
         */
        cartObservable = RxBus.get().register("CART_NUM");

        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the string "updata" triggers a refetch; other strings are ignored, and so
                // is any post while no token is set.
                switch (s){
                    case "updata":
                        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
                            cartNumController.getCartNum();
                        }
                        break;
                }
            }
        });

        messageObservable = RxBus.get().register("MESSAGE");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Unlike the cart channel, this refetch does not check the token.
                if (s.equals("updata")) {
                    messageController.getNewMessage();
                }
            }
        });
    }

    public int dip2Px(float dpValue) {
        // Converts dp to pixels, rounding half up: 10 dp at density 2.25 gives 22.5, plus 0.5 is
        // 23.0, cast to 23; at density 1.5 it gives 15.5, truncated to 15.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 取消注册
         */
        RxBus.get().unregister("CART_NUM", cartObservable);
        RxBus.get().unregister("MESSAGE", messageObservable);
        // Cleared only if it still points here, so a newer MainActivity that already replaced the
        // handle keeps it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Items are added in the same order as the fragments below, which puts the cart tab at
        // index 3; the badge code relies on that index.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("首页", R.mipmap.icon_index_uncheck, R.color.white);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("分类", R.mipmap.icon_fenlei_unckeck, R.color.white);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("社区", R.mipmap.icon_shequ_unchek, R.color.white);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("购物车", R.mipmap.icon_kefu_unckeck, R.color.white);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem("个人中心", R.mipmap.icon_geren_uncheck, R.color.white);
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);

        bottom_navigation.addItems(bottomNavigationItems);
        bottom_navigation.setForceTint(true);
        bottom_navigation.setForceTitlesDisplay(true);
        bottom_navigation.setBehaviorTranslationEnabled(false);
        bottom_navigation.setAccentColor(Color.parseColor("#ED0831"));
        bottom_navigation.setNotificationBackgroundColor(getResources().getColor(R.color.red));
        // 添加fragments
        fragments.add(new HomeFragment());
        fragments.add(new SortFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new CartFragment());
        fragments.add(new InfoFragment());

        adapter = new MainAcViewPagerAdapter(getSupportFragmentManager(), fragments);
        bottom_navigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (currentFragment == null) {
                    currentFragment = adapter.getCurrentFragment();
                }
                // Switches without animation, so jumping several tabs does not scroll through the
                // pages in between; currentFragment is then re-read from the adapter, the message
                // count is refreshed, and returning true accepts the selection.
                view_pager.setCurrentItem(position, false);
                currentFragment = adapter.getCurrentFragment();
                messageController.getNewMessage();
                return true;
            }
        });
        // A limit equal to the page count keeps all five fragments in memory, so switching tabs
        // does not recreate them.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setAdapter(adapter);
    }

    public static void startActivity(Context context) {
        // A null context is ignored rather than causing an exception.
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
    }

    public static void startActivity(Context context, int location) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("LOCATION", location);
        context.startActivity(i);
    }

    public void startActivityLoction(int location) {
        this.location = location;
        // Lets other code switch tabs, for example through getInstance; unlike initView it does
        // not check that the bar is bound.
        bottom_navigation.setCurrentItem(this.location);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a new intent delivered to an existing instance: only the tab selection is
        // applied, with no version check and no refetch.
        location = intent.getIntExtra("LOCATION",-1);
        if (location > -1){
            if (bottom_navigation != null) {
                bottom_navigation.setCurrentItem(location);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    // 获取权限
    private void getPermissions() {
        // Requests storage, phone and camera permissions. When they are granted it reruns initView
        // and then initData; when any are denied it shows the denied list in a toast.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                initView();
                                initData();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Toast.makeText(MainActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    // 按返回键
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at t=0 shows the hint and records the time, a
        // press at t=1500 reaches the else branch, and a press at t=2500 only shows the hint
        // again. exitTime starts at 0, so the first press always shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.show(MainActivity.this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            DuoJiApp.getInstance().exit();

            // After DuoJiApp.exit, a home intent sends the user to the launcher.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

    }

    @Override
    public void getCartNumOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void getCartNumOnSuccess(JSONObject jsonObject) {
        // Index 3 is the cart tab: a positive count shows a numbered badge, and any other count
        // clears it with an empty string.
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONObject("object").getInteger("count") > 0) {
                bottom_navigation.setNotification(jsonObject.getJSONObject("object").getInteger("count"), 3);
            } else {
                bottom_navigation.setNotification("", 3);
            }
        }
    }

    @Override
    public void getUpdataOnFail(String message) {

    }

    @Override
    public void getUpdataOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The dialog is shown only when status is 1; topNewVersion is serialised back to text
            // and parsed into UpdataBean.
            if (jsonObject.getJSONObject("object").getInteger("status") == 1) {
                    updataBean = JSONObject.parseObject(jsonObject.getJSONObject("object").getJSONObject("topNewVersion").toJSONString(), UpdataBean.class);
                showMeQrcode(updataBean);
            }
        }
    }

    public void showMeQrcode(final UpdataBean bean) {
        alertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("检测到有新版本");
        alertDialog.setContentText(bean.getAppExplain());
        alertDialog.setConfirmText("马上更新");
        // The dialog cannot be dismissed with back or an outside tap. For a forced update, confirm
        // starts the download but leaves the dialog open and cancel exits the app; otherwise both
        // buttons dismiss it.
        alertDialog.setCancelable(false);
        if (bean.isForcedUpdating()) {
            alertDialog.setCancelText("退出");
        } else {
            alertDialog.setCancelText("取消");
        }

        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if (!isDownload) {
                    isDownload = true;
                    downloadApk(bean.getUrl(), bean.getVersion());
                }
                if (!bean.isForcedUpdating()) {
                    sDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if (bean.isForcedUpdating()) {
                    DuoJiApp.getInstance().exit();
                } else {
                    sDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void downloadApk(String url , String version) {
        // apkUrl only supplies the file extension for the MIME type below; the request itself
        // downloads from url.
        String apkUrl = "http://192.168.1.1/downloadtest.apk";
        // For version "2.1" this gives duoji2.1.apk. The same name is used for the existence
        // check, the saved file and the IS_DOWNLOAD_ preference key.
        String ver = "duoji" + version + ".apk";
        String filePath = "/sdcard/download/" + ver;
        File file = new File(filePath);
        // An existing file whose IS_DOWNLOAD_ flag is still false is reported as still
        // downloading. If the flag is true, the file is handed to the package installer through a
        // file URI.
        if (file.exists()) {
            if (!DvSharedPreferences.getBoolean("IS_DOWNLOAD_" + ver, false)) {
                ToastUtil.show(this, "新版正在下载中");
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                startActivity(i);
            }
        } else {
            // The flag is reset to false before enqueuing, so a file that shows up while the
            // download runs is reported as in progress.
            DvSharedPreferences.setBoolean("IS_DOWNLOAD_" + ver, false);
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Allows Wi-Fi or mobile data, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);

            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl));
            request.setMimeType(mimeString);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription("哆集新版本更新");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // 下载到本地
            request.setDestinationInExternalPublicDir("/download", ver);
            downloadManager.enqueue(request);
            // Records the queued file name under the VERSION key.
            DvSharedPreferences.setString("VERSION", ver);
        }
    }


    @Override
    public void getNewMessageOnFail(String message) {

    }

    @Override
    public void getNewMessageOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONObject("object").getInteger("count") != null) {
                messageCount = jsonObject.getJSONObject("object").getInteger("count");
            }
        }
        // Posted on every success callback, even when result is not ok, carrying the current
        // messageCount; the failure callback posts nothing.
        RxBus.get().post("MESSAGE_NOTIFA", messageCount);
    }
}
