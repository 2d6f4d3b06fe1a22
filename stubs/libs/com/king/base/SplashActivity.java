// Stand-in for KingBase's SplashActivity (com.king.base): shows the layout, fades it in, then hands over to the subclass's animation listener.
package com.king.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public abstract class SplashActivity extends AppCompatActivity {

    /** Length of the entrance animation, in milliseconds. */
    private static final long ANIMATION_DURATION = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    public abstract int getContentViewId();

    public abstract Animation.AnimationListener getAnimationListener();

    /** Sets the content view and starts the entrance animation on its root. */
    public void initUI() {
        setContentView(getContentViewId());
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        Animation animation = new AlphaAnimation(0.5f, 1.0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(getAnimationListener());
        root.startAnimation(animation);
    }

    public void initData() {
    }
}
