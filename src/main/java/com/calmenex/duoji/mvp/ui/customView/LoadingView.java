/*
 * Shows a modal loading dialog with a frame-animation image. show attaches the animation from
 * RefreshLoadUtil to the image and starts it before the dialog appears, and dismiss stops it
 * before closing; dimiss only calls dismiss.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.RefreshLoadUtil;

/**
 * 加载框
 */
public class LoadingView extends Dialog{
    private ImageView avlLoading;
    private AnimationDrawable animationRefresh;
    public LoadingView(Activity context) {
        super(context, R.style.load_dialog);
        setContentView(R.layout.custom_layout_loading_view);
        initLoading();
    }
    private void initLoading() {
        avlLoading = (ImageView) findViewById(R.id.loading_view_avl);
        animationRefresh = RefreshLoadUtil.getAnimationLoading();
    }

    @Override
    public void show() {
        // The drawable is set again on every show, so the image holds the animation being started.
        avlLoading.setImageDrawable(animationRefresh);
        animationRefresh.start();
        super.show();

    }

    @Override
    public void dismiss() {
        animationRefresh.stop();
        super.dismiss();
    }


    public void dimiss(){
        this.dismiss();
    }


}
