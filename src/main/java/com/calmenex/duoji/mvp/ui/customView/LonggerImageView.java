/*
 * Displays a single image in a WebView so it can be zoomed and scaled to the view's width.
 * setImage places the path into a small HTML snippet with a full-width img tag and loads it as
 * page data. The settings turn off JavaScript, allow file access, fit the page to the screen,
 * enable pinch zoom without on-screen buttons, and keep caches and databases under the application
 * cache directory.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public class LonggerImageView  extends WebView  {

    private static final String IMAGE_TEMP =
            "<img src='_IMAGE_PATH_' width='100%'/>"
            ;
    public LonggerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting();
    }

    private void initSetting(){
        WebSettings webSettings = getSettings();
//        设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
//        设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //禁用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);

        //为页面适配手机
        webSettings.setUseWideViewPort(true);
        // With the wide viewport, this zooms out so the full-width image fits the view's width
        // when first shown.
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setBlockNetworkImage(false);
        // 不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 优先从缓存中加载，缓存不存在或失效时从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dbPath = getCacheFilePath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setAppCachePath(dbPath);
        // This later call is the one that holds, so the app cache ends up enabled at the same path
        // as the database.
        webSettings.setAppCacheEnabled(true);
    }

    public LonggerImageView(Context context) {
        super(context);
        initSetting();
    }

    public LonggerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting();
    }

    public void setImage(String imagePath){
        String data = IMAGE_TEMP;
        data = data.replace("_IMAGE_PATH_",imagePath);
        // With a null base URL, the path should be an absolute URL such as a file or http address.
        this.loadDataWithBaseURL(null,data,"text/html","utf-8",null);
    }

    private String getCacheFilePath() {
        File cacheDir = getContext().getApplicationContext().getCacheDir();
        return cacheDir.getAbsolutePath();
    }

}
