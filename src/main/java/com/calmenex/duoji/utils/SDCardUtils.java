/*
 * Names one fixed temp_photo.jpg in the upload temp directory, so every call points at the same
 * file.
 */
package com.calmenex.duoji.utils;

import com.calmenex.duoji.application.DuoJiApp;

import java.io.File;

/**
 * 说明: 拍照和裁剪共用的临时图片文件
 */
public class SDCardUtils {

    public static File getTempFile() {
        return new File(SdCardTools.getUploadImageTempDir(DuoJiApp.getInstance()), "temp_photo.jpg");
    }
}
