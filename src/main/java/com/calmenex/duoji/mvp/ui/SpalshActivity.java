/*
 * Splash screen that opens the main screen only after two separate tasks finish: the entrance
 * animation run by the base class, whose end sets endAnim, and a network step that sets endNet.
 * The network step renews the token when a refresh token is stored and isUpdataToken reports
 * false, and outside the first launch of a version it then loads the user profile. Each success or
 * failure callback sets endNet and calls startActivity. That shared gate acts only when both flags
 * are set, and it pads the wait so the screen stays up at least five seconds from initData.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.controller.userInfoController.TokenController;
import com.calmenex.duoji.mvp.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.TokenView;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.PackageUtils;
import com.calmenex.duoji.utils.StatusBarUtil;
import com.calmenex.duoji.utils.TokenUtil;
import com.king.base.SplashActivity;

import java.io.File;

public class SpalshActivity extends SplashActivity implements TokenView, UserCenterBaseInfoView {
    /**
     * Defaults to true under the version-name key, so it marks the first launch of each app
     * version. The empty-refresh-token branch, getTokenOnFail and getTokenOnSuccess store false
     * for it.
     */
    private boolean isFirst = false;
    private TokenController tokenController;
    private ImageView image_bg;
    /**
     * endAnim and endNet are the two completion flags. Both must be true before startActivity goes
     * on, so whichever task finishes last moves the screen forward.
     */
    private boolean endAnim = false;
    private boolean endNet = false;
    private UserCenterBaseInfoController baseInfoController;
    /**
     * startTime is stamped in initData and is the reference for the five-second minimum. endTime
     * holds elapsed milliseconds, not a timestamp.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Kept so onStop can cancel the padding countdown and onStart can tell that the gate was
     * already passed.
     */
    private CountDownTimer timer;
    private String adfile;

    @Override
    public int getContentViewId() {
        hideBottomUIMenu();
        StatusBarUtil.setDarkMode(this);
        return R.layout.activity_spalsh;
    }

    public static void start(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SpalshActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void initData() {
        super.initData();
        startTime = System.currentTimeMillis();
        Log.e("start", startTime + "");
        image_bg = (ImageView) findViewById(R.id.image_bg);
        adfile = this.getExternalFilesDir(null) + File.separator + "ad" + File.separator + DvSharedPreferences.getString("ADS_NAME", "");
        tokenController = new TokenController(this);
        baseInfoController = new UserCenterBaseInfoController(this);
        // The key is the app version name, so the first-launch flag is tracked per version and
        // reads true until a branch below stores false.
        isFirst = DvSharedPreferences.getBoolean("" + PackageUtils.getPackageInfo(this).versionName, true);
        //获取token
        if (!TextUtils.isEmpty(TokenUtil.getRefreshToken())) {
            // With a refresh token stored, a refresh is requested only when isUpdataToken returns
            // false. Otherwise the network task counts as finished at once and only the animation
            // is awaited.
            if (!TokenUtil.isUpdataToken()) {
                tokenController.refreshToken(TokenUtil.getRefreshToken());
            } else {
                endNet = true;
                startActivity();
            }
        } else {
            // With no refresh token, the stored tokens are cleared and the network task is marked
            // done without any request.
            TokenUtil.cleanToken();
            if (isFirst) {
                DvSharedPreferences.setBoolean("" + PackageUtils.getPackageInfo(this).versionName, false);
            }
            endNet = true;
            startActivity();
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
                endAnim = true;
                // If the network task already finished, this call passes the gate. Otherwise it
                // returns, and the later network callback passes it.
                startActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    private void startActivity() {
        if (endAnim && endNet) {//两个任务都执行完成
            // Example: finishing 1200 ms after initData gives remaining = 5000 - 1200 = 3800, so a
            // 3800 ms countdown runs before startRun. At 5000 ms or later, startRun is called
            // directly.
            endTime = System.currentTimeMillis() - startTime;
            Log.e("end", endTime + "");
            Long remaining = 5000 - endTime;
            Log.e("all", remaining + "");
            if (remaining > 0) {
                // The 1000 ms tick interval has no effect because onTick is empty; only onFinish
                // matters.
                timer = new CountDownTimer(remaining, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        startRun();
                    }
                };
                timer.start();
            } else {//大于5秒不进行额外操作
                startRun();
            }
        }
    }

    private void startRun() {
        MainActivity.startActivity(this);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void getTokenOnFail(String msg) {
        // A failed refresh request still lets start-up go on: the first-launch flag is cleared and
        // the network task counts as finished.
        if (isFirst) {
            DvSharedPreferences.setBoolean("" + PackageUtils.getPackageInfo(this).versionName, false);
        }
        endNet = true;
        startActivity();
    }

    @Override
    public void getTokenOnSuccess(JSONObject result) {
        com.calmenex.duoji.utils.Log.e("chqu", result.toJSONString());
        if (result.getString("result").equals("ok")) {
            // The new access token, refresh token and expiry are read from the object field and
            // saved before any further step.
            TokenUtil.saveToken(result.getJSONObject("object").getString("token"), result.getJSONObject("object").getString("refreshToken"), result.getJSONObject("object").getLong("expiresIn"));
            // On the first launch of this version the profile request is skipped and the gate is
            // released at once. On later launches the profile is fetched, and its callbacks
            // release the gate.
            if (isFirst) {
                DvSharedPreferences.setBoolean(String.valueOf(PackageUtils.getPackageInfo(this).versionName), false);
                endNet = true;
                startActivity();
            } else {
                baseInfoController.getUserCenterBaseInfo();
            }

        } else {
            // A refresh answer other than ok discards the stored tokens before start-up continues.
            TokenUtil.cleanToken();
            if (isFirst) {
                DvSharedPreferences.setBoolean(String.valueOf(PackageUtils.getPackageInfo(this).versionName), false);
            }
            endNet = true;
            startActivity();
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String msg) {
        // A failed profile request does not block start-up; the gate is released without user
        // data.
        endNet = true;
        startActivity();
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject result) {
        com.calmenex.duoji.utils.Log.e("chqu", result.toJSONString());
        if (result.getString("result").equals("ok")) {
            JSONObject json = result.getJSONObject("object");
            UserBean user = JSON.parseObject(json.toJSONString(), UserBean.class);
            // The profile is stored in the UserMode singleton, and its phone number is passed to
            // MobUtils.onProfileSignIn before the gate is released.
            UserMode.getInstance().setUserData(user);
            //收集用户登录数据
            MobUtils.getInstance().onProfileSignIn(UserMode.getInstance().getUser().getPhone());
            endNet = true;
            startActivity();
        } else {
            endNet = true;
            startActivity();
        }
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        View decorView = getWindow().getDecorView();
        // Hides the navigation bar. With the sticky immersive flag, a swipe shows it for a moment
        // and it then hides again by itself.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on return after onStop cancelled the countdown. The gate is entered again and the
        // remaining time is worked out anew from the first startTime. Leaving at 3 s and coming
        // back at 4 s gives a new 1000 ms countdown; coming back after 5 s opens the main screen
        // at once.
        if (timer != null && endAnim && endNet) {
            startActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops startRun from firing while the screen is in the background; onStart
        // sets up a new countdown.
        if (timer != null) {
            timer.cancel();
        }
    }
}
