/*
 * Turns image data into a Bitmap: readStream drains a stream into a byte array, and
 * getPicFromBytes decodes that array, with or without decode options.
 */
package com.calmenex.duoji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 说明: 读取图片文件为 Bitmap
 */
public class ImageFileUtil {

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 at end of stream; each chunk of up to 8192 bytes is copied by its real
        // length len.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is closed here, so callers cannot reuse it afterwards.
        in.close();
        return out.toByteArray();
    }

    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes == null) {
            return null;
        }
        // Null options use the plain decode; BitmapFactory returns null when the bytes are not a
        // decodable image.
        return opts == null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }
}
