// Stand-in for erehmi CountDownTask's CountDownTimers: the per-view countdown callback.
package io.github.erehmi.countdown;

import android.view.View;

public final class CountDownTimers {

    private CountDownTimers() {
    }

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }
}
