// Stand-in for erehmi CountDownTask (io.github.erehmi.countdown): counts views down to an elapsedRealtime deadline on the main thread.
package io.github.erehmi.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CountDownTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> timers = new HashMap<>();

    private CountDownTask() {
    }

    public static CountDownTask create() {
        return new CountDownTask();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Ticks the listener for view every interval until deadline (an elapsedRealtime value), then
     * finishes. A view that was already counting restarts with the new deadline.
     */
    public CountDownTask until(final View view, final long deadline, final long interval,
                               final CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = deadline - elapsedRealtime();
                if (left <= 0) {
                    timers.remove(view);
                    listener.onFinish(view);
                    return;
                }
                listener.onTick(view, left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        };
        timers.put(view, tick);
        handler.post(tick);
        return this;
    }

    public void cancel(View view) {
        Runnable tick = timers.remove(view);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    public void cancel() {
        for (Runnable tick : timers.values()) {
            handler.removeCallbacks(tick);
        }
        timers.clear();
    }
}
