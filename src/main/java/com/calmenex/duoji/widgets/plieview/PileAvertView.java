/*
 * Shows up to MAX round avatars in a row for a list of image paths. Each avatar is 20 dp square
 * and loaded by Glide from Host.IMG plus the path, cropped to a circle, with the launcher icon as
 * placeholder. Each avatar after the first overlaps the previous one.
 */
package com.calmenex.duoji.widgets.plieview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Host;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * A row of round avatars that overlap by a third (the users who liked a post), at most MAX shown.
 */
public class PileAvertView extends LinearLayout {

    /**
     * Images after the fifth are not shown.
     */
    private static final int MAX = 5;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAvertImages(List<String> images) {
        // Each call replaces the avatars of the previous one.
        removeAllViews();
        // Turns 20 dp into pixels, so density 2 gives 40 px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size() && i < MAX; i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A negative margin pulls an avatar over its neighbour by a third; at 40 px it is -13
            // px, from integer division.
            params.leftMargin = i == 0 ? 0 : -size / 3;
            addView(avatar, params);
            Glide.with(getContext()).load(Host.IMG + images.get(i))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(avatar);
        }
    }
}
