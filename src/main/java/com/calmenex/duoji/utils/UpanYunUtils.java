/*
 * Uploads a file to the image server with an HTTP PUT on a background thread and returns its
 * server path at once, before the upload finishes. The path is built from a folder prefix, today's
 * date and a random UUID plus the file's extension; the worker thread streams the file to
 * UPLOAD_HOST followed by that path and posts the outcome to the listener on the main thread.
 */
package com.calmenex.duoji.utils;

import android.os.Handler;
import android.os.Looper;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 说明: 图片上传到图片服务器. 返回保存路径(接口里提交的图片地址), 上传结果由 listener 在主线程回调.
 */
public class UpanYunUtils {

    /**
     * 图片服务器, 文件以 PUT 上传到 UPLOAD_HOST + 保存路径
     */
    public static String UPLOAD_HOST = Host.IMAGE_IP;

    /**
     * @param isImage true: 存到 photos/ 下, false: 存到 files/ 下
     * @return 保存路径, e.g. photos/20200101/uuid.jpg
     */
    public static String updataImage(final File file, boolean isImage, final UpCompleteListener listener) {
        String name = file.getName();
        // The extension keeps its dot and is taken after the last one; e.g. a.b.jpg gives .jpg,
        // and a name without a dot gives no extension.
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        // e.g. an image becomes Host.IMAGE_OK + date as yyyyMMdd + "/" + 32 hex characters +
        // suffix, since the UUID loses its hyphens.
        final String path = (isImage ? Host.IMAGE_OK : "files/")
                + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + suffix;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String info;
                try {
                    // HttpHelper.url can move the request to another host when the API host
                    // setting is given; other URLs pass through unchanged.
                    HttpURLConnection conn = (HttpURLConnection) new URL(HttpHelper.url(UPLOAD_HOST + path)).openConnection();
                    try {
                        conn.setRequestMethod("PUT");
                        conn.setDoOutput(true);
                        // Fixed-length streaming sends the file length up front so the body is not
                        // buffered whole in memory.
                        conn.setFixedLengthStreamingMode(file.length());
                        InputStream in = new FileInputStream(file);
                        try {
                            OutputStream out = conn.getOutputStream();
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            // Closing the output stream ends the body before getResponseCode reads
                            // the reply.
                            out.close();
                        } finally {
                            in.close();
                        }
                        int code = conn.getResponseCode();
                        // Any 2xx status counts as success; then info is the path, otherwise it
                        // names the status code.
                        success = code >= 200 && code < 300;
                        info = success ? path : "upload failed: " + code;
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing file or a network error, reports failure
                    // with the exception text, and success stays false.
                    info = e.toString();
                }
                // Copies into final locals so the inner Runnable can capture them.
                final boolean result = success;
                final String message = info;
                // Posting to the main looper lets the listener update the UI; a null listener
                // would throw there on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(result, message);
                    }
                });
            }
        }).start();
        // Returned right away, so the file may not be on the server yet; the listener is what
        // reports whether it arrived.
        return path;
    }
}
