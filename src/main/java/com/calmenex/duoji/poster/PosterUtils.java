/*
 * Builds poster bitmaps by drawing images onto a Canvas. One potoMix folds a list of bitmaps
 * pairwise through createBitmapForFotoMix, joining each result to the next image according to a
 * direction code. The other decodes the poster background resource and passes it through three
 * stages in order (nickname text, then QR code, then invite-code digit images), each stage drawing
 * on the bitmap the previous one returned. Positions are given for a 750-pixel-wide design and
 * multiplied by a scale of actual width divided by 750, so they land in the same place at any
 * screen density.
 */
package com.calmenex.duoji.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.QRCodeUtil;

public class PosterUtils {

    /**
     * Works as a left fold: for A, B, C the result is mix(mix(A, B), C). A single bitmap is
     * returned unchanged, an empty array gives null, and once a step returns null every later step
     * returns null too.
     */
    public static Bitmap potoMix(Context context, int drection, Bitmap... bitmaps) {

        if (bitmaps.length <= 0) {
            return null;
        }

        if (bitmaps.length == 1) {
            return bitmaps[0];
        }
        Bitmap newBitmap = bitmaps[0];
        for (int i = 1; i < bitmaps.length; i++) {
            newBitmap = createBitmapForFotoMix(context, newBitmap, bitmaps[i], drection);
        }
        return newBitmap;
    }

    /**
     * Top, left and side length of the QR code on the 750-wide design; each is multiplied by a
     * scale before drawing.
     */
    public final static int QR_TOP = 1032;
    public final static int QR_LEFT = 544;
    public final static int QRSIZE = 176;

    /**
     * The stages must run in this order on the returned bitmaps, because setNickName recycles the
     * decoded background after copying it.
     */
    public static Bitmap potoMix(Context context, String nickname, String url, String code) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        Bitmap fore = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_poster, null);
        //计算缩放比例 使从不同dpi铺开的图片尺寸缩放的一致
        float scale = fore.getWidth() / 750f;
        // Example: a background decoded 1080 pixels wide gives a scale of 1.44, so the QR code is
        // drawn at left 783, top about 1486, with side 253.
        fore = setNickName(context, fore, nickname, scale);
        fore = setQrCode(fore, url, scale);
        fore = setInviteCode(fore, context, scale, code);
        return fore;
    }

    /**
     * Draws one digit image for each character of code, directly onto fore; this works because
     * setQrCode returns a newly created bitmap that can be drawn on.
     */
    private static Bitmap setInviteCode(Bitmap fore, Context context, float scale, String code) {
        Canvas canvas = new Canvas(fore);
        for (int i = 0; i < code.length(); i++) {
            Bitmap codeBit = BitmapFactory.decodeResource(context.getResources(), getInviteCode(code.charAt(i)), null);
            // Digits are 50 design pixels apart starting at x 178, y 662; for example the third
            // character (i = 2) goes at x = 278 * scale.
            canvas.drawBitmap(codeBit, (178 + i * 50) * scale, 662 * scale, null);
        }
        return fore;
    }

    /**
     * Copies fore into a new ARGB_8888 bitmap and paints the QR image over it at the scaled QR
     * position; if QRCodeUtil returns null, the copy is returned without a code.
     */
    private static Bitmap setQrCode(Bitmap fore, String url, float scale) {
        Bitmap result = Bitmap.createBitmap(fore.getWidth(), fore.getHeight(),
                Bitmap.Config.ARGB_8888);
        Bitmap qr = QRCodeUtil.createInviteQRImage(
                url, (int) (QRSIZE * scale), (int) (QRSIZE * scale));
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(fore, 0, 0, null);
        if (qr != null) {
            canvas.drawBitmap(qr, QR_LEFT * scale, QR_TOP * scale, null);
        }
        return result;
    }

    /**
     * Draws fore onto a new bitmap so text can be painted even when the decoded resource cannot be
     * drawn on, then recycles fore, so callers must not use it afterwards.
     */
    private static Bitmap setNickName(Context context, Bitmap fore, String nickname, float scale) {
        Bitmap result = Bitmap.createBitmap(fore.getWidth(), fore.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(fore, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.text_color_333333));
        // The text size of 56 is in raw pixels and is not multiplied by scale, unlike the text
        // position.
        paint.setTextSize(56);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect bounds = new Rect();
        paint.getTextBounds(nickname, 0, nickname.length(),
                bounds);
        // The x and y give the start of the text baseline, in design pixels multiplied by scale.
        canvas.drawText(nickname, 150 * scale, 1085 * scale, paint);
        fore.recycle();
        return result;
    }

    /**
     * Joins fore and back according to the drec code. Code 1 places back at the QR position of a
     * 750x1334 design and adds fixed digit images and a fixed text string. Code 2 puts back to the
     * right, 3 above and 4 below. Any other code returns null.
     */
    private static Bitmap createBitmapForFotoMix(Context context, Bitmap fore, Bitmap back, int drec) {
        if (fore == null) {
            return null;
        }

        if (back == null) {
            return fore;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        int fw = fore.getWidth();
        int fh = fore.getHeight();
        //计算缩放比例 使从不同dpi铺开的图片尺寸缩放的一致
        float scaleImagew = fw / 750f;
        // Only the width-based scale is used for positions; scaleImageh is only logged.
        float scaleImageh = fh / 1334f;
        Log.i("createBitmapForFotoMix", "createBitmapForFotoMix: fw = " + fw + " fh = " + fh + " scaleImagew = " + scaleImagew + "  scaleImageh = " + scaleImageh);
        int bw = back.getWidth();
        int bh = back.getHeight();
        // For codes 2 to 4 each canvas dimension defaults to the larger of the two images, so the
        // smaller image leaves a transparent area.
        int hResult = fh > bh ? fh : bh;
        int wResult = fw > bw ? fw : bw;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // The text size here is 18 dp converted to pixels by density, for example 54 pixels at
        // density 3.
        paint.setTextSize((int) (18 * density));
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect bounds = new Rect();
        String inviteCode = "一只猫";
        paint.getTextBounds(inviteCode, 0, inviteCode.length(),
                bounds);

        // Code 1 keeps fore's exact size, so any part of back that reaches past fore's edges is
        // clipped.
        if (drec == 1) {//二维码

            hResult = fh;
            wResult = fw;
            Bitmap result = Bitmap.createBitmap(wResult, hResult,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(fore, 0, 0, null);
            canvas.drawBitmap(back, QR_LEFT * scaleImagew, QR_TOP * scaleImagew, null);
            // Draws eight copies of the same digit image, 50 design pixels apart.
            for (int i = 0; i < 8; i++) {
                Bitmap code = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_invite_one, null);
                canvas.drawBitmap(code, (178 + i * 50) * scaleImagew, 662 * scaleImagew, null);
            }
            canvas.drawText(inviteCode, 150 * scaleImagew, 1085 * scaleImagew, paint);
            return result;

        } else
            //横向混合图片
            if (drec == 2) {
                // Example: a 100x200 fore beside a 50x300 back gives a 150x300 result, with back
                // starting at x 100.
                Bitmap result = Bitmap.createBitmap(fw + bw, hResult,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(fore, 0, 0, null);
                canvas.drawBitmap(back, fw, 0, null);
                return result;
            } else
                //向上混合图片
                if (drec == 3) {
                    // Here fore goes below back: with fh 200 and bh 300, fore starts at y 300 in a
                    // result 500 high.
                    hResult = fh + bh;
                    Bitmap result = Bitmap.createBitmap(wResult, hResult,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(fore, 0, bh, null);
                    canvas.drawBitmap(back, 0, 0, null);
                    return result;
                } else
                    //向下混合图片
                    if (drec == 4) {
                        // The reverse of code 3: fore is on top and back starts at y fh.
                        hResult = fh + bh;
                        Bitmap result = Bitmap.createBitmap(wResult, hResult,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(result);
                        canvas.drawBitmap(fore, 0, 0, null);
                        canvas.drawBitmap(back, 0, fh, null);
                        return result;
                    } else
                        //未知
                        return null;
    }


    /**
     * Maps a digit character to its invite digit image resource; any other character returns 0,
     * which is not a valid resource id.
     */
    private static int getInviteCode(char inviteCode) {
        switch (inviteCode) {
            case '1':
                return R.mipmap.icon_invite_one;
            case '2':
                return R.mipmap.icon_invite_two;
            case '3':
                return R.mipmap.icon_invite_three;
            case '4':
                return R.mipmap.icon_invite_four;
            case '5':
                return R.mipmap.icon_invite_five;
            case '6':
                return R.mipmap.icon_invite_six;
            case '7':
                return R.mipmap.icon_invite_seven;
            case '8':
                return R.mipmap.icon_invite_eight;
            case '9':
                return R.mipmap.icon_invite_nine;
            case '0':
                return R.mipmap.icon_invite_zero;
        }
        return 0;
    }

}
