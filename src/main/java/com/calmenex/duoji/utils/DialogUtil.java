/*
 * Shows a two-row chooser and maps the tapped row to a callback: row 0 goes to ok and any other
 * row goes to cancel. The dialog is already showing when it is returned.
 */
package com.calmenex.duoji.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 说明: 选择图片来源的对话框: 拍照或相册
 */
public class DialogUtil {

    public interface OnOkOrCancel {
        /** 拍照 */
        void ok();

        /** 相册 */
        void cancel();
    }

    public static AlertDialog getTakeImageAlertDialog(Activity activity, final OnOkOrCancel listener) {
        return new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only two rows exist, so which is 0 or 1. The 取消 button has no listener,
                        // so closing the dialog with it calls neither method.
                        if (which == 0) {
                            listener.ok();
                        } else {
                            listener.cancel();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
