/*
 * Groups unrelated static helpers for screens and files; most take an Activity or Context, while
 * dp2px and showToast reach the DuoJiApp instance themselves.
 */
package com.calmenex.duoji.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.calmenex.duoji.application.DuoJiApp;

import java.io.File;
import java.math.BigDecimal;

/**
 * 说明: 页面和文件的小工具
 */
public class Utils {

    /**
     * 弹窗时改变页面背景的透明度, 1.0f 为不透明
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This alpha applies to the whole activity window, content included, not just its
        // background.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 拨打电话的 Intent action: 已授予拨号权限时直接拨出 (ACTION_CALL), 否则打开拨号盘 (ACTION_DIAL)
     */
    public static String callAction(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    }

    /**
     * 去掉小数末尾的0, e.g. 8.5f -> "8.5", 10.0f -> "10"
     */
    public static String floast2String(float value) {
        // Going through String.valueOf avoids float binary noise, e.g. 0.1f gives "0.1" instead of
        // the long exact binary value; toPlainString keeps 10.0f from printing as 1E+1.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * dp -> px
     */
    public static float dp2px(float dp) {
        // e.g. 10 dp at density 3 gives 30.5; the added 0.5 makes a later cast to int round to the
        // nearest pixel.
        return dp * DuoJiApp.getInstance().getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * 复制文字到剪贴板
     *
     * @return false 剪贴板不可用
     */
    public static boolean copy2Clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied.
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void showToast(String msg) {
        ToastUtil.show(DuoJiApp.getInstance(), msg);
    }

    /**
     * 图片路径中的文件名, e.g. "ad/2020/a.jpg" -> "a.jpg"
     */
    public static String getImgName(String path) {
        // A path without '/' gives lastIndexOf -1, so the whole path is returned; a trailing '/'
        // gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 删除文件夹里的所有文件, 文件夹本身保留
     */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first, because File.delete fails on a non-empty
                // directory.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }
}
