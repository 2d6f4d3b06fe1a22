/*
 * Reports an image download's outcome: a saved file, a decoded bitmap, or a failure.
 */
package com.calmenex.duoji.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 说明: 图片下载的结果
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
