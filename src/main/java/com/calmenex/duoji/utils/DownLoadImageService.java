/*
 * Blocks in Glide's get() until the full-size bitmap is loaded, so it has to run on a worker
 * thread. The bitmap is saved as a quality-100 JPEG under the pictures directory, and a media-scan
 * broadcast makes it visible to the gallery. Both callbacks are invoked on that same worker
 * thread.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 说明: 在线程里下载图片, 保存到相册目录并通知图库; 结果交给 ImageDownLoadCallBack
 */
public class DownLoadImageService implements Runnable {

    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = Glide.with(context).load(url).asBitmap()
                    .into(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).get();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SdCardTools.WAWODIR);
            // The result is ignored: an existing directory is fine, and a failed create shows up
            // as an exception when the file is opened.
            dir.mkdirs();
            // Timestamp names keep successive saves apart.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            callBack.onDownLoadSuccess(bitmap);
        } catch (Exception e) {
            callBack.onDownLoadFailed();
        }
    }
}
