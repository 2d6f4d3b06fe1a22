// Plain stand-in for GSYVideoPlayer's base player (a video renderer, not rebuilt): a view that takes the URL and title, plays nothing and says so.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Nothing is decoded or drawn: full screen moves this same view into the activity's content area,
 * and the controls are plain platform icons.
 */
public abstract class GSYVideoPlayer extends FrameLayout {

    /** The player now shown full screen, if any. */
    private static GSYVideoPlayer fullscreenPlayer;

    protected String url = "";
    protected Object[] objects = new Object[0];
    protected StandardVideoAllCallBack callBack;
    protected final TextView titleTextView;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;
    protected final TextView messageView;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.LEFT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(-2, size, Gravity.TOP | Gravity.LEFT);
        titleParams.leftMargin = size;
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, titleParams);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        addView(messageView, new LayoutParams(-2, -2, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** Takes the video's URL; objects[0], when a String, is the title. */
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        // cacheWithPlay is ignored, so nothing is cached, whereas the library caches while it
        // plays when the flag is true.
        this.url = url;
        this.objects = objects;
        if (objects.length > 0 && objects[0] instanceof String) {
            titleTextView.setText((String) objects[0]);
        }
        return true;
    }

    /** No renderer here: shows that the video can't play and reports onPlayError. */
    public void startPlayLogic() {
        messageView.setText("视频无法播放");
        if (callBack != null) callBack.onPlayError(url, objects);
    }

    /** Nothing plays here, so there is nothing to pause. */
    public void onVideoPause() {
    }

    /** Nothing plays here, so there is nothing to resume. */
    public void onVideoResume() {
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreenPlayer == this;
    }

    /** Moves this player over the whole content area of the activity. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, while the library hides those bars when they
        // are true.
        Activity activity = activityOf(context);
        if (activity == null || isIfCurrentIsFullscreen() || getParent() == null) return;
        backFromWindowFull(activity);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(-1, -1));
        fullscreenPlayer = this;
        onFullscreenChanged(true);
        if (callBack != null) callBack.onEnterFullscreen(url, objects);
    }

    private void quitFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreenPlayer = null;
        onFullscreenChanged(false);
        if (callBack != null) callBack.onQuitFullscreen(url, objects);
    }

    protected void onFullscreenChanged(boolean fullscreen) {
    }

    /** Puts a full-screen player back in its place; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        // The context argument is ignored here.
        if (fullscreenPlayer == null) return false;
        fullscreenPlayer.quitFullscreen();
        return true;
    }

    /**
     * The library stops and releases playback here; this stub only puts a full-screen player back
     * in its place.
     */
    public static void releaseAllVideos() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.quitFullscreen();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
