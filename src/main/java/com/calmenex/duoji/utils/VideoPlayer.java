/*
 * Extends the GSY standard player with a close icon pinned to the top right corner and a setUp
 * overload that plays the first entry of a SwitchVideoModel list. Both constructors call init,
 * which adds the icon, and getImage_finsh exposes it so the page can attach its own click
 * handling.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.calmenex.duoji.entity.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 说明: 商品视频播放器: 清晰度列表(SwitchVideoModel)中播放第一个, 右上角有关闭按钮
 */
public class VideoPlayer extends StandardGSYVideoPlayer {

    private ImageView image_finsh;

    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 40 dp in pixels, e.g. 120 at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        image_finsh = new ImageView(context);
        image_finsh.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(image_finsh, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        // Index 0 is the one played; an empty list throws IndexOutOfBoundsException.
        return setUp(url.get(0).getUrl(), cacheWithPlay, title);
    }

    public ImageView getImage_finsh() {
        return image_finsh;
    }
}
