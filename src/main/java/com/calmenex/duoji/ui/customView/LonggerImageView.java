/*
 * A WebView that shows one image at full width: setImage puts the path into an img tag and loads
 * it as HTML. Every constructor runs initSetting, which turns JavaScript off, enables pinch zoom
 * with the on-screen zoom buttons hidden, uses a wide viewport with overview mode, and loads from
 * cache first, keeping database and app cache data in the app's cache directory.
 */
package com.calmenex.duoji.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LonggerImageView extends WebView {
    /**
     * The _IMAGE_PATH_ marker is replaced by the path as given; width 100% scales the image to the
     * view's width.
     */
    private final static String IMAGE_TEMP = "<img src='_IMAGE_PATH_' width='100%'/>";

    public LonggerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting();
    }

    private void initSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false); //隐藏WebView的缩放按钮

        //优先使用缓存：
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // Taken from the application context's cache directory and used for both the database path
        // and the app-cache path.
        String cacheDirPath = getCacheFilePath();
        //设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);
        // 设置 Application Caches 缓存目录
        settings.setAppCachePath(cacheDirPath);
        // 设置WebView是否使用缓存
        settings.setAppCacheEnabled(true);
    }

    public LonggerImageView(Context context) {
        super(context);
        initSetting();
    }

    public LonggerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting();
    }

    /**
     * The base URL is null, so a relative path has nothing to resolve against; pass an absolute
     * URL or file path.
     */
    public void setImage(String imagePath) {
        loadDataWithBaseURL(null, IMAGE_TEMP.replace("_IMAGE_PATH_", imagePath), "text/html", "utf-8", null);
    }

    private String getCacheFilePath() {
        return getContext().getApplicationContext().getCacheDir().getAbsolutePath();
    }
    
}
