/*
 * Reports and clears Glide's disk cache in the GLIDE_CARCH_DIR folder of the app cache directory.
 * getCacheSize sums that folder with folderSize and formats the total with formatSize.
 * clearCacheDiskSelf empties the cache through Glide. One lazily created instance is shared via
 * getInstance.
 */
package com.calmenex.duoji.glide;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.glide.config.GlideCatchConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's disk cache (see GlideCatchModule).
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    private File cacheDir() {
        return new File(DuoJiApp.getInstance().getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR);
    }

    /**
     * @return 缓存大小, e.g. "12.5MB"
     */
    public String getCacheSize() {
        return formatSize(folderSize(cacheDir()));
    }

    /**
     * 清除磁盘缓存; 在主线程调用时在后台线程清除
     *
     * @return false 清除出错
     */
    public boolean clearCacheDiskSelf() {
        try {
            // Glide's clearDiskCache must not run on the main thread, so from there it runs on a
            // new thread. In that case true means only that the thread started.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(DuoJiApp.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(DuoJiApp.getInstance()).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static long folderSize(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a file or for a missing or unreadable path. A file counts its
        // length; anything else counts 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += folderSize(child);
        }
        return size;
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // E.g. 13107200 bytes becomes 12800 KB, then 12.5 MB, shown as "12.5MB". Below 1024 B no
        // decimal is kept, and GB is the top unit.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(unit == 0 ? 0 : 1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
