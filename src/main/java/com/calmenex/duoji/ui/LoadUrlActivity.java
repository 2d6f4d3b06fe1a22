/*
 * Shows a web page in a WebView with a top bar, a load progress bar and an optional share button.
 * start puts the url, and optionally a ShareBean under SHARE, into the intent; onCreate reads
 * both, configures the WebView in setWb and shows the share button only when a ShareBean arrived.
 * During loading, the chrome client copies each page title into the top bar and drives the
 * progress bar. The view client opens product deep links in the product screen, turns the invite
 * link into a share popup and loads any other link in place. Back navigation steps through WebView
 * history before closing.
 */
package com.calmenex.duoji.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.common.PublicShare;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.Utils;

/**
 * 加载网页的页面，可在右上角分享
 */

public class LoadUrlActivity extends AppCompatActivity {
    @Bind(R.id.load_url_wb)
    WebView mWebview;
    @Bind(R.id.bar)
    ProgressBar bar;
    @Bind(R.id.iv_topbar_back)
    ImageView leftImage;
    @Bind(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;
    /**
     * 右上角分享按钮
     */
    @Bind(R.id.image_share) ImageView right;
    //分享对象
    private PublicShare publicShare = null;
    //分享弹窗
    private PopupWindow sharePubWindow=null;
    //分享内容(ShareBean 可序列化，方便Activity之间相互传递)
    private ShareBean shareBean;
    //传递过来的加载网页的url
    private String url;
    private String titles;

    /**
     * 启动页面加载url
     * @param mContext
     * @param url
     */
    public static void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, LoadUrlActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
    /**
     * 启动页面加载url，同时设置分享的内容
     * @param mContext
     * @param url
     * @param isShare

     */
    public static void start(Context mContext, String url,ShareBean isShare) {
        Intent intent = new Intent(mContext, LoadUrlActivity.class);
        intent.putExtra("url", url);
        // The bean is read back with getParcelableExtra; passing null leaves the share button
        // hidden.
        intent.putExtra("SHARE", isShare);
        mContext.startActivity(intent);
    }
    /**
     * Close button that finishes the activity at once; it becomes visible when a link is loaded in
     * place, so the user can leave without stepping back through the history.
     */
    @Bind(R.id.iv_topbar_xx)
    ImageView iv_topbar_xx;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_url);
        // Binding must follow setContentView so the ids resolve in the inflated layout; every
        // listener below uses the bound fields.
        ButterKnife.bind(this);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-bar back arrow behaves like the hardware back key: step back in WebView
                // history first, and close only when there is none.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    iv_topbar_xx.setVisibility(View.INVISIBLE);
                    finish();
                }
            }
        });
        iv_topbar_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // url and shareBean are read before setWb, because setWb loads url immediately.
        url = getIntent().getStringExtra("url");
        shareBean=getIntent().getParcelableExtra("SHARE");
        setWb();
        if (shareBean!=null){
            right.setVisibility(View.VISIBLE);
            //初始化右上角分享图标
            right.setImageResource(R.mipmap.share);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showShare(right, shareBean.getImageUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getTargetUrl(), shareBean.getShareId());
                }
            });
            // publicShare is created only here or in the invite branch, so it is set whenever the
            // share button can be tapped.
            publicShare = PublicShare.getInstance(LoadUrlActivity.this);
        }else {
            right.setVisibility(View.INVISIBLE);
        }



    }

    /**
     * 显示或关闭分享弹窗
     * @param view 弹窗依附的View
     * @param imgPath 分享的图片地址
     * @param title 标题
     * @param content 内容
     * @param myUrl 分享的链接地址
     * @param shareType 分享的类型
     */
    private void showShare(View view, String imgPath, String title, String content, String myUrl, int shareType) {
        // The popup is fetched once and reused, so its dismiss listener is attached only on that
        // first call.
        if (sharePubWindow == null) {
            sharePubWindow = publicShare.getPopWindow();
            //只要调用dismiss就会回调onDismiss()方法
            sharePubWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    //弹窗关闭时恢复背景透明度
                    Utils.backgroundAlpha(LoadUrlActivity.this,1.0f);
                }
            });
        }
        // Share data is updated on every call, even when this call only closes the popup.
        publicShare.shareData(imgPath, title, content, myUrl, shareType);
        // Acts as a toggle: a second tap while the popup is open dismisses it, which runs the
        // dismiss listener and restores full background alpha.
        if (sharePubWindow.isShowing()) {
            sharePubWindow.dismiss();
        } else {
            //在底部显示分享弹窗
            sharePubWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            //弹窗显示时调暗背景
            Utils.backgroundAlpha(LoadUrlActivity.this,0.5f);
        }

    }




    private void setWb() {
        WebChromeClient webChromeClient = new WebChromeClient(){
            /**
             * 加载网页的标题
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titles = title;
                tv_topbar_center_text.setText(title);
            }

            /**
             * 改变进度条状态
             * @param view
             * @param newProgress 当前进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, such as 40 while the next page loads,
                // shows it again and sets its level.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {

                    // Any hidden state (INVISIBLE or GONE) is shown again.
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        // The chrome client is attached before loadUrl, so the first page's title and progress
        // reach the top bar.
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Everything after the fixed product prefix is taken as the product number; a link
                // made of that prefix followed by 88 starts the product screen with "88".
                if(url.startsWith("https://deeplink.shop.example/product/")){
                    String number = url.replace("https://deeplink.shop.example/product/","");
                    ProductDetailNewActivity.start(LoadUrlActivity.this,number);
                }else if (url.startsWith("https://deeplink.shop.example/activity/new-user-invite")){
                    // The invite share is built only when LoginUtil.checkLogin returns true.
                    // Otherwise the link does nothing.
                    if(LoginUtil.checkLogin(LoadUrlActivity.this)){
                        publicShare  = PublicShare.getInstance(LoadUrlActivity.this);
                        shareBean=new ShareBean();
                        // The invite target adds the logged-in user's id as a query parameter; the
                        // user is read only after checkLogin succeeds.
                        shareBean.setTargetUrl("https://api.shop.example/user/reg?inviteUserId="+UserMode.getInstance().getUser().getId());
                        shareBean.setTitle("Hi,朋友，送你5元现金券");
                        shareBean.setContent("我在乐购买到了许多时尚好看的衣服，你也来逛逛呗");
                        // No image url is set on the new bean, and the share type is fixed at 1.
                        // Because the shareBean field is replaced, a later tap on the top-right
                        // share button shares this invite content instead of the bean passed in.
                        showShare(right, shareBean.getImageUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getTargetUrl(), 1);
                    }
                } else {
                    // Any other link is loaded in this same WebView, and the close button is
                    // shown.
                    iv_topbar_xx.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }

                // Every branch returns true, so the WebView never navigates on its own; only the
                // explicit loadUrl in the last branch loads a page.
                return true;
            }
        });
        WebSettings settings = mWebview.getSettings();
        // Password saving is off and JavaScript is on for loaded pages; LOAD_NO_CACHE makes each
        // load bypass the cache and fetch from the network.
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted here; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;//在网页内后退，消费该按键
            } else {
                // With no history left, the close button is hidden and the activity finishes.
                iv_topbar_xx.setVisibility(View.GONE);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView together with the activity.
        mWebview.destroy();
    }
}
