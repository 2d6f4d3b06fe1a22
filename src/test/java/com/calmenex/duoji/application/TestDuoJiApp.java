package com.calmenex.duoji.application;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app as the tests run it: DuoJiApp, which also destroys every screen that a test built when
 * the test ends, as when a person leaves it, so that no screen answers a later test's bus posts.
 */
public class TestDuoJiApp extends DuoJiApp implements TestLifecycleApplication {
    private static final String CREATED = "created", STARTED = "started", RESUMED = "resumed";

    /** Each live screen of this test, in the order that they were created, with its last stage. */
    private final Map<Activity, String> screens = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.put(activity, CREATED);
            }

            public void onActivityStarted(Activity activity) {
                screens.put(activity, STARTED);
            }

            public void onActivityResumed(Activity activity) {
                screens.put(activity, RESUMED);
            }

            public void onActivityPaused(Activity activity) {
                screens.put(activity, STARTED);
            }

            public void onActivityStopped(Activity activity) {
                screens.put(activity, CREATED);
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Leaves the screens that are still alive, the newest first: pause, stop, then destroy. */
    @Override
    public void afterTest(Method method) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        List<Activity> alive = new ArrayList<>(screens.keySet());
        for (int i = alive.size() - 1; i >= 0; i--) {
            Activity screen = alive.get(i);
            String stage = screens.get(screen);
            if (RESUMED.equals(stage)) {
                instrumentation.callActivityOnPause(screen);
            }
            if (!CREATED.equals(stage)) {
                instrumentation.callActivityOnStop(screen);
            }
            instrumentation.callActivityOnDestroy(screen);
        }
    }
}
