/*
 * Dialog that shows a poster bitmap and lets the user save it to the device gallery. setImage
 * stores the bitmap and shows it, and it must run before the save button is pressed, because the
 * click handler passes the stored bitmap straight to saveImageToGallery. Saving writes a JPEG into
 * a "duoji" folder under external storage, adds it to the media store and asks the media scanner
 * to index it. A toast is shown and the dialog closes only when the save succeeds.
 */
package com.calmenex.duoji.poster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 海报Dialog
 */
public class PosterDialog extends Dialog {


    /**
     * The layout must be set before init runs, because init looks up its views in that layout.
     */
    public PosterDialog(@NonNull Context context) {
        super(context, R.style.animin_dialog);
        setContentView(R.layout.dialog_builder_poster);
        init();
    }

    ImageView iv_poster;

    public void init() {
        iv_poster = findViewById(R.id.iv_poster);
        // If saving fails the dialog stays open; only a successful save shows the toast and
        // dismisses it.
        findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveImageToGallery(getContext(), bitmap)) {
                    ToastUtil.show(getContext(), "保存成功");
                    dismiss();
                }
            }
        });
    }

    /**
     * 保存图片到系统相册
     *
     * @param bmp
     * @return
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "duoji";
        File appDir = new File(root + File.separator + dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Naming the file by the current time in milliseconds gives each save its own file, unless
        // two saves happen in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // Quality 90 is on the 0-100 JPEG scale, and the finally block closes the stream
                // even if compress throws.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);

            // Besides the media store entry, the scan broadcast lets the media scanner index the
            // file that was written.
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // The result depends only on whether compress succeeded, even though the insert and
            // the broadcast have already run.
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Holds the bitmap last passed to setImage; this is what the save button writes.
     */
    private Bitmap bitmap;

    /**
     * Must run after construction, since init is what sets iv_poster.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        iv_poster.setImageBitmap(bitmap);
    }
}
