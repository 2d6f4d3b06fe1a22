/*
 * Shows the splash layout and decides where the app goes next. On the first launch of each
 * installed version, it marks that version as seen and opens the guide screen after two seconds.
 * Otherwise, a saved refresh token, if present, goes to TokenController. Its callbacks into this
 * activity either store the new tokens and ask UserCenterBaseInfoController for the profile, or
 * clear the login state, and every branch ends by opening MainActivity. The shared Handler carries
 * the delayed navigation and is cleared in onDestroy, while scaleImage is a separate static helper
 * that fits a drawable to the screen width and crops it to a view's height.
 */
package com.calmenex.duoji.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.TokenController;
import com.calmenex.duoji.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.activity.StartActivity;
import com.calmenex.duoji.uiView.userInfoView.TokenView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.PackageUtils;

/**
 * 类描述：启动界面
 */

public class SpalshActivity extends BaseActivity implements TokenView, UserCenterBaseInfoView {

    /**
     * Holds every delayed navigation runnable, so onDestroy can drop all of them with one call.
     */
    private Handler handler = new Handler();
    private String refreshToken;
    private boolean isFirst = false;

    private TokenController tokenController;
    private UserCenterBaseInfoController baseInfoController;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        tokenController = new TokenController(this);
        baseInfoController = new UserCenterBaseInfoController(this);

        // Empty when no refresh token was saved, which sends a returning user to the plain
        // two-second wait below.
        refreshToken = DvSharedPreferences.getString("REFRESH_TOKEN","");
        //获取当前版本的首次登陆状态
        isFirst = DvSharedPreferences.getBoolean("" + PackageUtils.getPackageInfo(this).versionName, true) ;
        // The preference key is the version name, so each new version reads the default true once
        // and shows the guide. The flag is set to false before the delay, so a later launch of the
        // same version skips this branch.
        if(isFirst){
            DvSharedPreferences.setBoolean("" + PackageUtils.getPackageInfo(this).versionName, false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StartActivity.start(SpalshActivity.this); //进入导航页
                }
            }, 2000);
        }else {

            // With a token, the next screen is chosen only in the token callbacks, so no timer is
            // started here.
            if (!TextUtils.isEmpty(refreshToken)) {
                //网络请求
                tokenController.refreshToken(refreshToken);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.startActivity(SpalshActivity.this);
                    }
                }, 2000);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Drops pending navigation so a runnable cannot start MainActivity or StartActivity after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getTokenOnFail(String message) {
        // Clears both tokens in memory and in preferences, so the next launch takes the no-token
        // path, then opens MainActivity as a logged-out user after one second.
        Constants.TOKEN_VALUE = "";
        Constants.REFRESH_TOKEN_VALUE = "";
        DuoJiApp.isLogin = false;
        DvSharedPreferences.setString("TOKEN","");
        DvSharedPreferences.setString("REFRESH_TOKEN","");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(SpalshActivity.this);
            }
        }, 1000);
    }

    @Override
    public void getTokenOnSuccess(JSONObject result) {
        Log.e("DevTag", result.getString("result"));
        // Only a result of exactly "ok" is success. The new token pair is then kept in Constants
        // for this run and in preferences for the next launch, and MainActivity opens only once
        // the profile request answers.
        if (result.getString("result").equals("ok")) {
            DuoJiApp.isLogin = true;
                     /*将token存入全局变量*/
            Constants.TOKEN_VALUE = result.getJSONObject("object").getString("token");
            DvSharedPreferences.setString("TOKEN", result.getJSONObject("object").getString("token"));
            Constants.REFRESH_TOKEN_VALUE = result.getJSONObject("object").getString("refreshToken");
            DvSharedPreferences.setString("REFRESH_TOKEN", result.getJSONObject("object").getString("refreshToken"));
            //网络请求
            baseInfoController.getUserCenterBaseInfo();
            } else {
            // Any other result is handled like a failed request: login state is wiped and
            // MainActivity opens after one second.
            Constants.TOKEN_VALUE = "";
            Constants.REFRESH_TOKEN_VALUE = "";
            DuoJiApp.isLogin = false;
            DvSharedPreferences.setString("TOKEN","");
            DvSharedPreferences.setString("REFRESH_TOKEN","");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.startActivity(SpalshActivity.this);
                }
            }, 1000);
        }
    }

    @Override
    public void getUserCenterBaseInfoOnFail(String message) {
        // A profile failure keeps the refreshed tokens; only the user data stays unset before
        // moving on.
        MainActivity.startActivity(this);
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject result) {
        Log.e("DevTag", result.toJSONString());
        // MainActivity is started whether or not the result is ok; only an ok result fills
        // UserMode and signs the phone number in through MobUtils.
        if (result.getString("result").equals("ok")) {
            JSONObject object = result.getJSONObject("object");
            UserBean userBean = JSON.parseObject(object.toJSONString(), UserBean.class);
            UserMode.getInstance().setUserData(userBean);
            /*标记用户标识*/
            MobUtils.getInstance().onProfileSignIn(UserMode.getInstance().getUser().getPhone());
        }
        MainActivity.startActivity(this);
    }

    /**
     * Decodes the drawable and scales it to the display width, keeping its aspect ratio. Then, on
     * the view's pre-draw pass, it cuts equal amounts off the top and bottom so the height fits
     * the view. Returns without change when the resource does not decode to a bitmap.
     */
    public static  void scaleImage(final Activity activity, final View view, final int drawableResId){
        Point outSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        final Bitmap resourceBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
        if(resourceBitmap == null) {
            return;
        }
        // Keeps the aspect ratio: a 720x1600 image on a 1080-wide display becomes
        // round(1600*1080/720) = 2400 tall.
        int bitmapScaledHeight = Math.round(resourceBitmap.getHeight() * outSize.x * 1.0f / resourceBitmap.getWidth());
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, outSize.x, bitmapScaledHeight, false);

        final ViewTreeObserver observer = view.getViewTreeObserver();
        //onPreDraw 返回 true 表示继续绘制，false 表示取消绘制
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // After the scaled bitmap is recycled, later pre-draw passes skip this block, so
                // in that case the background is set once.
                if (!scaledBitmap.isRecycled()) {
                    int viewHight = view.getMeasuredHeight();
                    // Half the excess height is cut from each side: a 2400 bitmap in a 1920 view
                    // gives y=240 and a 1920 crop. An odd excess, as with 2401, leaves a 1921
                    // crop. A view taller than the bitmap gives y=0 and keeps the whole image.
                    int y = Math.max(0, (scaledBitmap.getHeight() - viewHight)/2);
                    Bitmap finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, y,
                            scaledBitmap.getWidth(), scaledBitmap.getHeight() - 2*y);
                    // The scaled copy is recycled only when the crop is a separate bitmap;
                    // otherwise the new drawable is still using it.
                    if(!finallyBitmap.equals(scaledBitmap)) {
                        scaledBitmap.recycle();
                        System.gc();
                    }
                    view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), finallyBitmap));
                }
                // Returning true lets the current frame go on drawing.
                return true;
            }
        });
    }
}
