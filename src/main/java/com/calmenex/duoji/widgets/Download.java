package com.calmenex.duoji.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image (e.g. the chat staff's avatar); call down2sd off the main thread.
 */
public class Download {

    private final String url;

    public Download(String url) {
        this.url = url;
    }

    /**
     * @return the image, or null when it can't be fetched
     */
    public Bitmap down2sd() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
