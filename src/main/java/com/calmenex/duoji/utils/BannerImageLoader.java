/*
 * Banner calls displayImage for each slide. The path object becomes a string through
 * String.valueOf, so any object whose text is an address works, and the banner icon shows while
 * loading and on failure.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 说明: Banner 的图片加载: 用 Glide 加载图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(String.valueOf(path))
                .error(R.mipmap.icon_banner)
                .placeholder(R.mipmap.icon_banner)
                .into(imageView);
    }
}
