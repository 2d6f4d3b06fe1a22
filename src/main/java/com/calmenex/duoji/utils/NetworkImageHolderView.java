/*
 * Builds one page of a ConvenientBanner: createView makes a center-cropped ImageView and keeps it
 * in the field, and UpdateUI loads the page's image URL into that same view with Glide.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;

/**
 * 说明: 轮播图的一页: 按图片地址加载网络图片
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // This needs createView to have run first for this holder; the banner drawable shows while
        // loading and when loading fails.
        Glide.with(context)
                .load(data)
                .error(R.mipmap.icon_banner)
                .placeholder(R.mipmap.icon_banner)
                .crossFade()
                .into(imageView);
    }
}
