/*
 * Shows one web page in a WebView under a top bar with back, close, title and optional share
 * buttons. onCreate reads the URL and an optional share bean from the intent, binds the views,
 * configures the web view through setWb and subscribes to a bus event that reloads the launch URL.
 * Clicked links go through shouldOverrideUrlLoading, which either opens native screens or loads
 * the link in the same view. Page script calls the inner bridge class for token, device data,
 * posters and coupons. Image picks the page asks for open a selector and come back through
 * onActivityResult to whichever chooser callback is pending, and onDestroy clears cookies and
 * cache before destroying the view.
 */
package com.calmenex.duoji.mvp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CouPonManageNewActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.poster.PosterDialog;
import com.calmenex.duoji.poster.PosterUtils;
import com.calmenex.duoji.utils.DuojiAppNativeJsInterface;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.StatusBarUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Callers should use the static start helpers, so the extra keys "url" and "SHARE" stay in step
 * with what onCreate reads.
 */
public class LoadUrlActivity extends AppCompatActivity {
    @BindView(R.id.load_url_wb)
    WebView mWebview;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.iv_topbar_back)
    ImageView leftImage;
    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;
    @BindView(R.id.image_share)
    ImageView right;
    @BindView(R.id.iv_topbar_xx)
    ImageView iv_topbar_xx;
    private String url;
    private String titles;
    private ShareBean shareBean;
    /**
     * Pending callback from the older openFileChooser hooks. It holds one request at a time and is
     * set back to null after onActivityResult delivers a result.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser on Lollipop and later. onActivityResult gives it the
     * picked Uri array, or null when the pick is cancelled, then clears it.
     */
    private ValueCallback<Uri[]> mUploadMessageA;
    /**
     * Every chooser launch uses this request code, which is how onActivityResult tells image picks
     * apart from other results.
     */
    public static int FILECHOOSER_RESULTCODE = 100;
    /**
     * Created lazily, only when a share can happen: in onCreate when a bean is passed, or on the
     * invite link.
     */
    private PublicShare publicShare = null;
    /**
     * Built on the first showShare call and reused afterwards, so the dismiss listener is attached
     * only once.
     */
    private PopupWindow sharePop = null;
    /**
     * Kept so that onDestroy can unregister this same observable under the URL_STATES tag.
     */
    private Observable<String> refreshObservable = null;
    /** The page that the web view shows; the bridge runs on another thread and reads it. */
    private volatile String pageUrl;

    /**
     * No SHARE extra is put here, so onCreate finds a null bean and hides the share icon.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, LoadUrlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The bean travels as a Parcelable extra. Its presence makes onCreate show the share icon and
     * wire it to this bean.
     */
    public static void start(Context context, String url, ShareBean bean) {
        Intent intent = new Intent(context, LoadUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("SHARE", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setDarkMode(this);

        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.activity_load_url);
        ButterKnife.bind(this);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps through web history first and closes the screen only when
                // no earlier page remains.
                if (mWebview.canGoBack())
                    mWebview.goBack(); // goBack()表示返回WebView的上一页面
                else {
                    iv_topbar_xx.setVisibility(View.INVISIBLE);
                    finish();
                }
            }
        });
        // The close button finishes the screen at once, skipping any web history.
        iv_topbar_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        url = getIntent().getStringExtra("url");
        shareBean = getIntent().getParcelableExtra("SHARE");

        // setWb loads the url field, so it must run after the extra is read above.
        setWb();

        if (shareBean != null) {
            right.setVisibility(View.VISIBLE);
            right.setImageResource(R.mipmap.share);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(right, shareBean.getImageUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getTargetUrl(), shareBean.getShareId());
                }
            });
            // Created here so the share icon's click can call showShare, which needs publicShare.
            if (publicShare == null) {
                publicShare = new PublicShare(this);
            }
        } else {
            right.setVisibility(View.INVISIBLE);
        }

        //接收刷新消息
        refreshObservable = RxBus.get().register("URL_STATES");
        // A "refresh" message clears history and then reloads the launch URL, so back cannot
        // return to pages from before the reload. Other messages are ignored.
        refreshObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "refresh":
                        mWebview.clearHistory();
                        mWebview.loadUrl(url);
                        break;
                }
            }
        });

    }

    /**
     * Toggles the share popup. The share data is updated before the toggle, so a tap while the
     * popup is open only dismisses it.
     */
    private void showShare(View view, String imageUrl, String title, String content, String targetUrl, int shareId) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //隐藏弹窗恢复背景
                    Utils.backgroundAlpha(LoadUrlActivity.this, 1f);
                }
            });
        }
        publicShare.shareData(imageUrl, title, content, targetUrl, shareId);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            //弹出pop设置背景
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the window behind the popup. The dismiss listener set above restores alpha to
            // 1.
            Utils.backgroundAlpha(this, 0.5f);
        }
    }


    /**
     * Wires the chrome client (title, progress, file choosers), the settings, the JavaScript
     * bridge and the link-routing client to mWebview, then loads the launch URL.
     */
    private void setWb() {

        WebChromeClient webchromeclient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 获取网页标题
                super.onReceivedTitle(view, title);
                // Stores the page title in titles and shows it in the top bar. A later
                // modifyNavTitleWithStr link can override both.
                titles = title;
                tv_topbar_center_text.setText(title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 载入进度改变而触发
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden and
                // sets its level, so the bar reappears for each new load.
                if (newProgress == 100) {
                    // 网页加载完成
                    bar.setVisibility(View.GONE);
                } else {
                    // 加载中，如果进度条不可见就将其变为可见
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    // 更新进度条
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // 网页请求选择文件时打开单张图片选择器
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Each chooser variant stores its callback and opens a single-image picker with
                // the camera allowed, all under FILECHOOSER_RESULTCODE.
                mUploadMessage = uploadMsg;
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(LoadUrlActivity.this, FILECHOOSER_RESULTCODE);
            }

            // Same flow as the one-argument version. acceptType is not read, so only images are
            // offered.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(LoadUrlActivity.this, FILECHOOSER_RESULTCODE);

            }

            // Same flow again. The accept-type and capture hints are not used.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {

                mUploadMessage = uploadMsg;
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(LoadUrlActivity.this, FILECHOOSER_RESULTCODE);
            }

            // Any unfinished earlier request is answered with null first, so that callback does
            // not stay waiting. Returning true tells the web view that the app owns this chooser
            // and will call filePathCallback later, from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // 先结束上一次未完成的选择
                if (mUploadMessageA != null)
                    mUploadMessageA.onReceiveValue(null);
                mUploadMessageA = filePathCallback;

                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(LoadUrlActivity.this, FILECHOOSER_RESULTCODE);
                return true;

            }

        };
        mWebview.setWebChromeClient(webchromeclient);

        WebSettings settings = mWebview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setJavaScriptEnabled(true);// 设置支持js
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        // Appends a marker to the default user agent so pages can tell they are running inside the
        // app.
        settings.setUserAgentString(settings.getUserAgentString() + "/DUOJI-MALL");//自定义标识

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//让webview不使用缓存，每次都连接网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources under the
            // platform's rules.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page script reaches the bridge as window.DuojiAppNativeJsInterface. On API 17 and later,
        // only methods annotated with @JavascriptInterface can be called from script.
        mWebview.addJavascriptInterface(new DuojiJaveScriptInterfaceImpl(), "DuojiAppNativeJsInterface");//向H5提供原生接口

        mWebview.loadUrl(url);


        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records every page that starts loading, so tokenData can check which page is
                // asking.
                pageUrl = url;
            }

            // Returning true for every non-empty URL means the web view never navigates on its
            // own; empty URLs return false and get default handling. App-scheme prefixes open
            // native screens, tel: opens the dialer, and anything else is loaded in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (url.startsWith("https://cn.calmenex.duoji/product/")) {//跳转到商品详情
                    // Example: for product/123?propertyCollection=abc the remainder
                    // 123?propertyCollection=abc becomes 123/abc, and the split gives product 123
                    // and collection abc. Without the query, the whole remainder is the product
                    // id.
                    String productPath = url.replace("https://cn.calmenex.duoji/product/", "");
                    if (productPath.contains("?propertyCollection=")) {
                        String[] split = productPath.replace("?propertyCollection=", "/").split("/");
                        ProductDetailNewsActivity.start(LoadUrlActivity.this, split[0], split[1]);
                    } else {
                        ProductDetailNewsActivity.start(LoadUrlActivity.this, productPath);
                    }
                } else if (url.startsWith("https://cn.calmenex.duoji/activity/new-user-invite")) {//邀请注册活动
                    // checkLogin gates each account-bound route. When it returns false nothing
                    // opens here, yet the link is still consumed.
                    if (LoginUtil.checkLogin(LoadUrlActivity.this)) {

                        if (publicShare == null) {
                            publicShare = new PublicShare(LoadUrlActivity.this);
                        }
                        // Replaces any launch share bean with an invite share whose target URL
                        // carries the current user's id. No image URL is set, and shareId 1 is
                        // passed.
                        shareBean = new ShareBean();
                        shareBean.setTargetUrl(Html5Api.getUrl("topic/activity/register.html")
                                .append("?inviteUserId=")
                                .append(UserMode.getInstance().getUser().getId())
                                .toString());
                        shareBean.setTitle("Hi,朋友，送你5元现金券");
                        shareBean.setContent("我在哆集买到了许多时尚好看的衣服，你也来逛逛呗");

                        showShare(right, shareBean.getImageUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getTargetUrl(), 1);
                    }
                } else if (url.startsWith("https://cn.calmenex.duoji/comment/detail/")) {//查看评论详情
                    if (LoginUtil.checkLogin(LoadUrlActivity.this)) {
                        // The text after the prefix is split on slashes, and the first two parts
                        // go to CommentCheckActivity in order.
                        String[] split = url.replace("https://cn.calmenex.duoji/comment/detail/", "").split("/");
                        CommentCheckActivity.start(LoadUrlActivity.this, split[0], split[1]);
                    }
                } else if (url.startsWith("https://cn.calmenex.duoji/comment/post/")) {//发表评论
                    if (LoginUtil.checkLogin(LoadUrlActivity.this)) {
                        String[] split = url.replace("https://cn.calmenex.duoji/comment/post/", "").split("/");
                        // The two path parts are passed second part first, then the first part.
                        OrderDetailActivity.startActivityForComment(LoadUrlActivity.this, split[1], split[0]);
                    }
                } else if (url.startsWith("https://cn.calmenex.duoji/order/details/")) {//跳转到订单详情
                    if (LoginUtil.checkLogin(LoadUrlActivity.this)) {
                        // Everything after the prefix, including any query, is passed as the order
                        // id.
                        String id = url.replace("https://cn.calmenex.duoji/order/details/", "");
                        OrderDetailNewActivity.startActivity(LoadUrlActivity.this, id);
                    }
                } else if (url.startsWith("https://cn.calmenex.duoji/webview/modifyNavTitleWithStr?title=")) {
                    //修改标题
                    titles = Uri.decode(url.replace("https://cn.calmenex.duoji/webview/modifyNavTitleWithStr?title=", ""));
                    // The title was percent-decoded above, so title=Hot%20Sale shows "Hot Sale".
                    // The link itself is never loaded.
                    tv_topbar_center_text.setText(titles);

                } else if (url.startsWith("tel:")) {
                    String phoneNum = url.replace("tel:", "");
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                } else {

                    // After navigating inside the view, the close button appears so the user can
                    // leave without stepping back through history.
                    iv_topbar_xx.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }


                return true;
            }
        });

    }

    /**
     * 点击手机键盘回退键，可直接退出框架
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow. When history is empty the screen finishes and the super call
        // still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebview.canGoBack()) {
                mWebview.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
            iv_topbar_xx.setVisibility(View.INVISIBLE);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    //创建内部类，实现接口类
    class DuojiJaveScriptInterfaceImpl implements DuojiAppNativeJsInterface {

        //给H5提供接口，返回 token
        @JavascriptInterface
        @Override
        public String getTokenData() {
            // Bridge methods run on a web view background thread rather than the UI thread, which
            // is why pageUrl is volatile.
            return tokenData();
        }

        /**
         * 给H5提供登录接口，未登录时跳转到登录页
         */
        @JavascriptInterface
        @Override
        public Boolean loginApp() {
            // Returns true when no token is stored and the login screen has been opened, and false
            // when a token already exists.
            if (TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
                LoginActivity.startActivity(LoadUrlActivity.this);
                return true;
            } else {
                return false;
            }
        }


        @Override
        @JavascriptInterface
        public String deviceData() {
            // Delegates to the outer deviceData, which always returns {"device":"Android"}.
            return LoadUrlActivity.this.deviceData();
        }

        @JavascriptInterface
        @Override
        public void buildPoster(String params) {
            // Mixes the user's nickname, the raw params and the text between the first and second
            // '=' into the poster. For example, params id=42 passes 42.
            Bitmap poster = PosterUtils.potoMix(getApplication(), UserMode.getInstance().getUser().getNickName(), params, params.split("=")[1]);
            PosterDialog posterDialog = new PosterDialog(LoadUrlActivity.this);
            posterDialog.setImage(poster);
            posterDialog.show();

        }

        @JavascriptInterface
        public void gotoMyCouponList() {
            CouPonManageNewActivity.start(LoadUrlActivity.this);
            // This page closes after opening the coupon list, so backing out of coupons does not
            // return here.
            finish();

        }
    }

    /**
     * Allowed pages get JSON with token and refreshToken keys. When either value is empty, login
     * is also opened, but the JSON is still returned.
     */
    private String tokenData() {
        // Only the shop's own pages (https, on its web or API hosts) get the session.
        Uri page = Uri.parse(String.valueOf(pageUrl));
        // For example, an http page fails the scheme test, and an https page on another host fails
        // both host tests.
        if (!"https".equals(page.getScheme()) || !(Uri.parse(Host.H5_HOST).getHost().equals(page.getHost()) || Arrays.asList(HttpHelper.API_HOSTS).contains(page.getHost()))) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Constants.TOKEN_VALUE);
        jsonObject.put("refreshToken", Constants.REFRESH_TOKEN_VALUE);
        if (TextUtils.isEmpty(Constants.TOKEN_VALUE) || TextUtils.isEmpty(Constants.REFRESH_TOKEN_VALUE)) {
            LoginActivity.startActivity(LoadUrlActivity.this);
        }
        return jsonObject.toJSONString();
    }

    private String deviceData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device", "Android");
        return jsonObject.toJSONString();
    }

    /**
     * Drops the bus subscription so refresh events no longer reach a destroyed web view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            clearWebViewCache();
            mWebview.destroy();
        }
        RxBus.get().unregister("URL_STATES", refreshObservable);
    }

    /**
     * On Lollipop and later the Uri array callback is answered; earlier versions use the single
     * Uri callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] uris = null;
            //如果选择文件成功
            if (resultCode == Activity.RESULT_OK && requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessageA) return;
                if (intent != null) {
                    ArrayList<String> paths = intent.getStringArrayListExtra("select_result");

                    //如果文件为空返回
                    if (null == paths || paths.isEmpty()) return;
                    // Only the first selected path is used, matching the single-pick selector, and
                    // it is turned into a file Uri.
                    uris = new Uri[]{Uri.fromFile(new File(paths.get(0)))};//String ----> uri
                } else {
                    // RESULT_OK without data shows a cancel toast, and uris stays null.
                    ToastUtil.show(R.string.cancel_select_pic_txt);
                }
            }
            // Also reached on cancel or on other request codes. In those cases uris is null, so
            // the page learns that nothing was picked.
            if (mUploadMessageA != null) {
                mUploadMessageA.onReceiveValue(uris);
                mUploadMessageA = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // The pre-Lollipop branch reacts only to the chooser request code and follows the same
            // steps, but with a single Uri.
            Uri result = null;
            if (null == mUploadMessage) return;
            if (intent != null) {
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");

                //如果文件为空返回
                if (null == paths || paths.isEmpty()) return;

                result = Uri.fromFile(new File(paths.get(0)));
            } else {
                ToastUtil.show(R.string.cancel_select_pic_txt);
            }

            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }


    /**
     * Removes all cookies in the app-wide store, including login cookies. It then detaches both
     * clients, turns off JavaScript and clears the cache including disk files. onDestroy calls
     * this before destroy().
     */
    public void clearWebViewCache() {
        //清除登录cookie
        CookieSyncManager.createInstance(DuoJiApp.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mWebview.setWebChromeClient(null);
        mWebview.setWebViewClient(null);
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.clearCache(true);
    }
}
