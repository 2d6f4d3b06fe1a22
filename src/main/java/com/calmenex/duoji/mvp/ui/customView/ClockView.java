/*
 * A countdown shown as six flip digits for hours, minutes and seconds, with time held as a count
 * of seconds. startCountdown writes the digits and posts run on the animation timer one second
 * later; run counts down one second, redraws and posts itself again. The ticking flag keeps at
 * most one tick chain pending, and pause or reaching zero ends the chain. The digit views are
 * looked up in onFinishInflate, so they are available once the layout is inflated from XML.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calmenex.duoji.R;
import com.xenione.digit.TabDigit;

public class ClockView extends LinearLayout implements Runnable {

    private static final char[] NUMBERS = { '0','1','2','3','4','5','6','7','8','9'};
    /**
     * Both constants are in seconds, matching the unit of time.
     */
    private static final long ONE_MIN = 60;
    private static final long ONE_HOUER = 60 * 60;
    private TabDigit mCharHighSecond;
    private TabDigit mCharLowSecond;
    private TabDigit mCharHighMinute;
    private TabDigit mCharLowMinute;
    private TabDigit mCharHighHour;
    private TabDigit mCharLowHour;
    private View mClock = this;
    private boolean mPause = true;
    private boolean runFlag;
    public  long elapsedTime = 0;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClockView(Context context, AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the digit layout into this view itself, with a horizontal orientation.
     */
    public void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.clock, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCharHighSecond = (TabDigit) findViewById(R.id.charHighSecond);
        mCharLowSecond = (TabDigit) findViewById(R.id.charLowSecond);
        mCharHighMinute = (TabDigit) findViewById(R.id.charHighMinute);
        mCharLowMinute = (TabDigit) findViewById(R.id.charLowMinute);
        mCharHighHour = (TabDigit) findViewById(R.id.charHighHour);
        mCharLowHour = (TabDigit) findViewById(R.id.charLowHour);
        mCharHighHour.setChars(NUMBERS);
        mCharLowHour.setChars(NUMBERS);
        mCharHighMinute.setChars(NUMBERS);
        mCharLowMinute.setChars(NUMBERS);
        mCharLowSecond.setChars(NUMBERS);
        mCharHighSecond.setChars(NUMBERS);
    }

    /**
     * Only raises the flag and syncs each digit; the pending run sees the flag, clears ticking and
     * stops.
     */
    public void pause() {
        mPause = true;
        mCharHighSecond.sync();
        mCharLowSecond.sync();
        mCharHighMinute.sync();
        mCharLowMinute.sync();
        mCharHighHour.sync();
        mCharLowHour.sync();
    }

    private long time;
    private boolean ticking;
    /**
     * When a chain is already ticking, this just replaces the time and digits and the existing
     * chain carries on counting from the new value.
     */
    public void startCountdown(long time) {
        this.time = time;
        mPause = false;
        mCharLowSecond.setChar((int) getLowSeconed(time));
        mCharHighSecond.setChar((int) getHightSeconed(time));
        mCharLowMinute.setChar((int) getLowMin(time));
        mCharHighMinute.setChar((int) getHightMin(time));
        mCharLowHour.setChar((int) getLowHour(time));
        mCharHighHour.setChar((int) getHightHour(time));
        // 只启动一次每秒倒计时
        if(!ticking){
            ticking = true;
            ViewCompat.postOnAnimationDelayed(mClock,this, 1000L);
        }
    }

    /**
     * Each getter splits total seconds into one digit. For 3725: 3725 % 3600 = 125, 125 % 60 = 5
     * seconds, 125 / 60 = 2 minutes and 3725 / 3600 = 1 hour, shown as 01:02:05.
     */
    private long getLowSeconed(long time) {
        return ((time % ONE_HOUER) % ONE_MIN) % 10;
    }

    private long getHightSeconed(long time) {
        return ((time % ONE_HOUER) % ONE_MIN) / 10;
    }


    private long getLowMin(long time) {
        return ((time % ONE_HOUER) / ONE_MIN) % 10;
    }

    private long getHightMin(long time) {
        return ((time % ONE_HOUER) / ONE_MIN) / 10;
    }

    private long getLowHour(long time) {
        return (time / ONE_HOUER) % 10;
    }

    private long getHightHour(long time) {
        return (time / ONE_HOUER) / 10;
    }

    @Override
    public void run() {
        // A paused clock stops here; the next startCountdown sets it going again.
        if (mPause) {
            ticking = false;
            return;
        }
        // Decrements before the check, so a start of 2 shows 2, then 1, then 0, and the next tick
        // reaches -1 and stops with 00:00:00 still on screen.
        time--;
        if(time < 0){
            ticking = false;
            return;
        }
        else {
            mCharLowSecond.setChar((int) getLowSeconed(time));
            mCharHighSecond.setChar((int) getHightSeconed(time));
            mCharLowMinute.setChar((int) getLowMin(time));
            mCharHighMinute.setChar((int) getHightMin(time));
            mCharLowHour.setChar((int) getLowHour(time));
            mCharHighHour.setChar((int) getHightHour(time));
            ViewCompat.postOnAnimationDelayed(mClock,this, 1000L);
        }
    }
}
