/*
 * Supplies banner pages for a product's pictures: createView inflates a page and keeps its two
 * image views, and UpdateUI loads each picture into the kept one. Every page shows a play tag when
 * a video address was given, and the tag opens the video player with that address and title.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.mvp.ui.activity.VideoPlayerActivity;

public class NetworkLayoutHolderView implements Holder<ProdectDetailNewBean.ShowPicsBean> {
    private ImageView imageView;
    private ImageView imageTag;
    private String videoUrl;
    private String title;

    public NetworkLayoutHolderView(String videoUrl, String title) {
        this.title = title;
        this.videoUrl = videoUrl;
    }

    @Override
    public View createView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image,null,false);
        // These fields are set here and read by UpdateUI, so createView must run before UpdateUI
        // on the same holder.
        imageView = (ImageView) view.findViewById(R.id.image_bg);
        imageTag = (ImageView) view.findViewById(R.id.image_tag);
        // 有视频地址时显示播放标记
        if (TextUtils.isEmpty(videoUrl)) {
            imageTag.setVisibility(View.GONE);
        } else {
            imageTag.setVisibility(View.VISIBLE);
        }
        imageTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.startActivity(context, videoUrl, title);
            }
        });
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ProdectDetailNewBean.ShowPicsBean data) {
        // The address is the photo base, then the picture path, then the "!750x550" suffix, so a
        // picture "p/1.jpg" is fetched as the base followed by "p/1.jpg!750x550"; icon_banner
        // shows while loading and on failure.
        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + data.getPicture() + ImageSizeUtils.getImageSize(ImageSizeUtils.SIZE_750X550))
                .error(R.mipmap.icon_banner)
                .placeholder(R.mipmap.icon_banner)
                .crossFade()
                .into(imageView);

    }
}
