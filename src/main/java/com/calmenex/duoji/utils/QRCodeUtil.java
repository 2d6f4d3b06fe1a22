/*
 * Renders a QR code as a black-and-white Bitmap with zxing and can overlay a logo in its middle.
 * createCode builds a 400×400 code through createInviteQRImage and then draws the logo centered
 * over a fifth of the side; the high error correction level lets the code stay readable with its
 * center covered.
 */
package com.calmenex.duoji.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 说明: 二维码图片 (zxing 编码)
 */
public class QRCodeUtil {

    private static final int SIZE = 400;

    /**
     * @param logo 画在二维码中间的图标, 可为 null
     */
    public static Bitmap createCode(String content, Bitmap logo) {
        Bitmap qr = createInviteQRImage(content, SIZE, SIZE);
        if (qr == null || logo == null) {
            return qr;
        }
        // Drawing on a Canvas built from qr changes that same bitmap, which is then returned; this
        // works because createBitmap gives a mutable bitmap.
        Canvas canvas = new Canvas(qr);
        // side = 400 / 5 = 80, so the logo fills the square from 160 to 240 on both axes, scaled
        // by drawBitmap to fit.
        int side = SIZE / 5;
        Rect dst = new Rect((SIZE - side) / 2, (SIZE - side) / 2, (SIZE + side) / 2, (SIZE + side) / 2);
        canvas.drawBitmap(logo, null, dst, null);
        return qr;
    }

    /**
     * @return 黑白二维码, 编码失败时为 null
     */
    public static Bitmap createInviteQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 keeps a one-module quiet zone around the code instead of zxing's wider
        // default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // Encoding fails for content the QR format cannot hold; callers get null instead of an
            // exception.
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row at index y × width + x, which is why width is also
                // the row stride passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
