// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape, by the sensor while enabled and on a full-screen click.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                boolean nowLandscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean nowPortrait = degrees < 30 || degrees > 330;
                if (nowLandscape && !landscape) setLandscape(true);
                else if (nowPortrait && landscape) setLandscape(false);
            }
        };
    }

    private void setLandscape(boolean landscape) {
        this.landscape = landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setEnable(boolean enable) {
        if (enable) listener.enable();
        else listener.disable();
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        setLandscape(!landscape);
    }

    /** Back to portrait; returns how long the turn takes in ms (0 when already portrait). */
    public int backToProtVideo() {
        if (!landscape) return 0;
        setLandscape(false);
        return 500;
    }

    public void releaseListener() {
        listener.disable();
    }
}
