/*
 * Loads images into ImageViews through Glide, in variants that differ in placeholder, error image,
 * fade-in, and whether a relative path is first resolved against the photo base address. The
 * loadImageByUrl overloads go through the private loadImage, which applies dealUrl and either sets
 * an error image or sets none. The three-argument public loadImage chooses between a local file
 * and that URL route. The two load methods that return a Bitmap fetch synchronously and give null
 * on failure; the rest start asynchronous requests.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.calmenex.duoji.R;

import java.io.File;

/**
 * 说明:加载图片
 */
public class ImageLoader {


    //以Bitmap形式加载图片
    public static void loadImageByUrlAsBitmap(Context context, String url, ImageView imageView) {
        // The url goes to Glide as given, without dealUrl, and one icon serves as both placeholder
        // and error image; SOURCE keeps the downloaded original in the disk cache.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_product_place)
                .error(R.mipmap.icon_product_place)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }


    public static void loadImageByUrl(Context context, String url, ImageView imageView) {
        // An error value of 0 makes loadImage take its branch with no placeholder and no error
        // image.
        loadImageByUrl(context, url, imageView, 0);
    }

    public static void loadImageByUrl(Context context, String url, ImageView imageView, int error) {
        loadImage(context, url, imageView, error);
    }

    /***
     * 加载头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageHeader(Context context, String url, ImageView imageView) {
        // No placeholder is set; icon_header appears only when the load fails.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.icon_header)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /***
     * 加载头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageHeader(Context context, String url, ImageView imageView, int defeatIcon) {
        Glide.with(context)
                .load(url)
                .error(defeatIcon)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 加载列表图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    private static void loadImage(Context context, String url, ImageView imageView, int error) {
        url = dealUrl(url);
        // Any positive resource id serves as both placeholder and error image; 0 or a negative
        // value sets neither.
        if (error > 0) {
            Glide.with(context)
                    .load(url)
                    .placeholder(error)
                    .error(error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }

    }

    /**
     * 处理URL地址
     * @param url
     * @return
     */
    public static String dealUrl(String url) {
        // Null becomes an empty string, which gets no prefix.
        if (url == null) {
            return "";
        }
        // Any text containing a scheme, anywhere in the string, is kept as is; anything else is
        // treated as a path under the fixed photo base address, so "a/b.jpg" becomes that base
        // followed by "a/b.jpg".
        if (url.contains("https://") || url.contains("http://")) {
            return url;
        } else {
            return "https://cdn.shop.example/photos/" + url;
        }
    }

    //加载图片
    public static void loadImage(Context context, String url, ImageView imageView) {
        // url must not be null. An https address, or any path that is not an existing local file,
        // goes the URL route, where dealUrl prefixes relative paths. Only an existing file is loaded from disk.
        if (url.startsWith("https://") || (!new File(url).exists())){
            loadImageByUrl(context, url, imageView);
        } else {
            File file = new File(url);
            if (file.exists()) {
                loadImageByFile(context, file, imageView);
            }
        }
    }

    /**
     * Blocks the calling thread until Glide decodes the image at its original size; any failure,
     * including one raised by the wait itself, is printed and null is returned.
     */
    public static Bitmap load(Context context, String url) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Same synchronous fetch as the String version, but for any model object Glide accepts.
     */
    public static Bitmap load(Context context, Object model) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .load(model)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load(Context context, String url, ImageView imageView) {
        // Uses icon_place while loading and on failure, and does not pass the url through dealUrl.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_place)
                .error(R.mipmap.icon_place)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(imageView);
    }

    public static void loadImageByFile(Context context, File file, ImageView imageView) {
        // Loads from disk with icon_error as placeholder and error image, and sets no disk cache
        // strategy of its own.
        Glide.with(context)
                .load(file)
                .placeholder(R.mipmap.icon_error)
                .error(R.mipmap.icon_error)
                .into(imageView);
    }

}
