package com.calmenex.duoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.mvp.ui.SpalshActivity;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;

import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user would: the API replacement, then the launcher, then the screen it opens. */
public final class Launch {
    private static ApiServer server;

    private Launch() {
    }

    /** Starts the API replacement once and points the app's host setting at it. */
    public static ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("duoji.api.host", server.base());
        }
        return server;
    }

    /** Runs the steps with the app's host setting pointed at a stopped API replacement, then points it back. */
    public static void withServerDown(Runnable steps) {
        ApiServer down = ApiServer.start();
        down.stop();
        String host = System.getProperty(HttpHelper.API_HOST_PROPERTY);
        System.setProperty(HttpHelper.API_HOST_PROPERTY, down.base());
        try {
            steps.run();
        } finally {
            System.setProperty(HttpHelper.API_HOST_PROPERTY, host);
        }
    }

    /**
     * Drags the refresh view up from near its bottom as a finger does, waits until the list has
     * followed the finger up, and lets go; true when it followed.
     */
    public static boolean pullUp(View spring, View list) {
        long time = SystemClock.uptimeMillis();
        int height = spring.getHeight();
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, height * 0.9f, 0));
        for (int step = 1; step <= 10; step++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 10, height * (0.9f - 0.07f * step), 0));
        }
        boolean followed = await(() -> list.getTop() < 0, 5000);
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, height * 0.2f, 0));
        return followed;
    }

    /** Runs the main looper (and the real clock for background HTTP) until the condition holds. */
    public static boolean await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Opens the launcher activity and follows it to the screen that it starts. */
    public static Activity fromLauncher() {
        server();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(splash).peekNextStartedActivity()) != null, 30000);
        if (next[0] == null) {
            throw new AssertionError("the launcher opened no screen");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the text to show under root, scrolling its lists down as a user would. */
    public static boolean show(View root, String text, long millis) {
        return await(() -> {
            if (texts(root).contains(text)) {
                return true;
            }
            for (RecyclerView list : lists(root, new ArrayList<>())) {
                list.scrollBy(0, Math.max(list.getHeight() / 2, 1));
            }
            return texts(root).contains(text);
        }, millis);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && view.isShown()) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
