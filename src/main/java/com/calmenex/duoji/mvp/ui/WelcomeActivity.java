/*
 * Welcome screen that registers the push service and, when a downloaded ad image exists under the
 * external files directory at ad/ADS_NAME, shows that image as the background. The screen goes to
 * MainActivity when the base-class animation ends or, with an ad shown, when the skip text is
 * tapped. Tapping the ad when an ADS_URL is stored opens MainActivity with that page on top. Each
 * of these exits finishes this activity.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.service.push.DuoJiPushService;
import com.calmenex.duoji.utils.StatusBarUtil;
import com.igexin.sdk.PushManager;
import com.king.base.SplashActivity;

import java.io.File;

public class WelcomeActivity extends SplashActivity {
    private ImageView image_bg;
    private TextView tv_next;
    private String adfile;

    @Override
    public void initUI() {
        super.initUI();


    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setDarkMode(this);
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {
        super.initData();
        // Registers DuoJiPushService with the push SDK using the application context, which
        // outlives this activity.
        PushManager.getInstance().initialize(this.getApplicationContext(), DuoJiPushService.class);
        image_bg = (ImageView) findViewById(R.id.image_bg);
        tv_next = (TextView) findViewById(R.id.tv_next);
        adfile = this.getExternalFilesDir(null) + File.separator + "ad" +
                File.separator + DvSharedPreferences.getString("ADS_NAME", "");
        File file = new File(adfile);
        // Without the ad file, neither click listener is set, so only the end of the animation
        // moves on.
        if (file.exists()) {
            Glide.with(this)
                    .load(file)
                    .skipMemoryCache(true)
                    .into(image_bg);
            image_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = DvSharedPreferences.getString("ADS_URL", "");
                    // An empty URL makes the tap do nothing. Otherwise MainActivity starts first
                    // and the web page opens on top of it, so Back from the page lands on the main
                    // screen.
                    if (!TextUtils.isEmpty(url)) {
                        MainActivity.startActivity(WelcomeActivity.this);
                        LoadUrlActivity.start(WelcomeActivity.this, url);
                        WelcomeActivity.this.finish();
                    }
                }
            });
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity();
                }
            });
        }
    }

    @Override
    public Animation.AnimationListener getAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                WelcomeActivity.this.startActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    /**
     * Shared exit for the skip text and the animation end: opens MainActivity and removes this
     * screen from the back stack.
     */
    private void startActivity() {
        MainActivity.startActivity(WelcomeActivity.this);
        WelcomeActivity.this.finish();
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, WelcomeActivity.class);
        mContext.startActivity(intent);
    }

}
