/*
 * First decodes only the image bounds, then doubles the sample size until the longer side divided
 * by it is at most 1280. It then decodes at that size and writes a quality-80 JPEG. When decoding
 * fails or the write throws, the original file is returned, so callers still get a file to upload.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 说明: 上传前压缩图片: 长边缩到 MAX_SIDE 以内, 以 JPEG 存到上传图片的临时目录
 */
public class BitmapCompress {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static File compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Example: a 4000x3000 photo tries 4000/1, then 4000/2=2000, then 4000/4=1000, so sample
        // is 4 and the decoded bitmap is about 1000x750. Unreadable input leaves outWidth at -1
        // and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        // The timestamp prefix keeps repeated compressions of one file apart. The regex drops the
        // last extension, so photo.png becomes <millis>_photo.jpg.
        File out = new File(SdCardTools.getUploadImageTempDir(context), System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.close();
        } catch (IOException e) {
            return file;
        } finally {
            // Runs on both the success and the failed-write path.
            bitmap.recycle();
        }
        return out;
    }
}
