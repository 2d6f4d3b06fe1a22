/*
 * Builds the update prompt from an UpdataBean. The positive button queues the apk download with
 * the system DownloadManager and stores the chosen file name under the "VERSION" preference before
 * the download is enqueued, so the name is already saved when the download finishes. The negative
 * button only closes the dialog.
 */
package com.calmenex.duoji.updata;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.calmenex.duoji.entity.UpdataBean;
import com.calmenex.duoji.utils.ToastUtil;
import com.dv.Utils.DvSharedPreferences;

/**
 * 新版本提示: 显示版本号和更新内容, "立即更新"交给系统 DownloadManager 下载 apk 到 download/ 目录;
 * 下载完成后 DownLoadBroadcastReceiver 按 "VERSION" 里的文件名打开安装.
 */
public class UpdatasDialog extends AlertDialog {

    public UpdatasDialog(final Context context, final UpdataBean updataBean) {
        super(context);
        setTitle("发现新版本 v" + updataBean.getVersion());
        setMessage(updataBean.getContent());
        // A null listener means the button just dismisses the dialog.
        setButton(BUTTON_NEGATIVE, "以后再说", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "立即更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name carries the version, e.g. version 2.1 gives duoji_2.1.apk, so downloads
                // of different versions do not share a file name.
                String fileName = "duoji_" + updataBean.getVersion() + ".apk";
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updataBean.getUrl()));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Sets the apk MIME type on the download record itself instead of relying on the
                // type the server sends.
                request.setMimeType("application/vnd.android.package-archive");
                DvSharedPreferences.setString("VERSION", fileName);
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                ToastUtil.show(context, "正在后台下载新版本");
            }
        });
    }
}
