// Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the base stand-in plus the settings and full-screen lock of the standard player.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Only the lock button does anything here; the other setters just keep their value.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private final TextView lockButton;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;
    private boolean touchWidget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private float seekRatio = 1;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        lockButton = new TextView(context);
        lockButton.setTextColor(Color.WHITE);
        lockButton.setText("锁定");
        lockButton.setVisibility(View.GONE);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        lockButton.setPadding(padding, padding, padding, padding);
        addView(lockButton, new LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setText(locked ? "解锁" : "锁定");
                fullscreenButton.setEnabled(!locked);
                if (lockClickListener != null) lockClickListener.onClick(v, locked);
            }
        });
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        lockButton.setVisibility(fullscreen && needLockFull ? View.VISIBLE : View.GONE);
        if (!fullscreen && locked) lockButton.performClick();
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    /** Shows the lock button while full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /**
     * setIsTouchWiget, setRotateViewAuto, setLockLand, setShowFullAnimation and setSeekRatio store
     * values that this stub never reads, while the library acts on them in its touch and
     * full-screen handling.
     */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
    }
}
