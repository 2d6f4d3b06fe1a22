/*
 * Pages through a list of image URLs in a ViewPager, inflating one page per image. Tapping a page
 * opens ShowPhotoActivity with the whole list and that page's position. When a video URL is
 * present, each page also shows a video tag with a duration, and tapping the tag starts
 * VideoPlayerActivity. Pages are created in instantiateItem and removed in destroyItem. The page
 * view itself serves as the key object, and isViewFromObject matches it by identity.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.VideoPlayerActivity;
import com.calmenex.duoji.utils.TimeUtils;

import java.util.List;

public class PhotoAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;
    private String videoUrl;
    private String title;
    private String videoTime;
    /**
     * These hold the views of the page most recently instantiated; each call to instantiateItem
     * overwrites them.
     */
    private ImageView imageView;
    private RelativeLayout imageTag;
    private TextView text_video_time;

    public PhotoAdapter(Context context, List<String> images, String videoUrl, String title, String videoTime) {
        this.images = images;
        this.context = context;
        this.videoUrl = videoUrl;
        this.title = title;
        this.videoTime = videoTime;
    }

    @Override
    public int getCount() {
        // The page count equals the number of images; the video adds no page of its own.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container explicitly further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPhotoActivity.startActivity(context, images, position);
            }
        });
        imageView = (ImageView) view.findViewById(R.id.image_bg);
        imageTag = (RelativeLayout) view.findViewById(R.id.image_tag);
        text_video_time = (TextView) view.findViewById(R.id.text_video_time);
        if (TextUtils.isEmpty(videoUrl)) {
            imageTag.setVisibility(View.GONE);
        } else {
            imageTag.setVisibility(View.VISIBLE);
        }
        // The duration text is parsed with Integer.valueOf for TimeUtils.secToTime; a non-numeric
        // value throws NumberFormatException.
        if(!TextUtils.isEmpty(videoTime)){
            text_video_time.setText(TimeUtils.secToTime(Integer.valueOf(videoTime)));
        }
        imageTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.startActivity(context, videoUrl, title);
            }
        });
        // A fixed suffix is appended to each image URL before loading, and icon_banner is shown if
        // the load fails.
        Glide.with(context).load(images.get(position) + "!750x1008").error(R.mipmap.icon_banner).crossFade().into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem, since that view is the key object for the
        // page.
        container.removeView((View) object);
    }

}
