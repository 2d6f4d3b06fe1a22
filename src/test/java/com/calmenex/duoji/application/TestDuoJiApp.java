package com.calmenex.duoji.application;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calmenex.duoji.Launch;

import org.robolectric.TestLifecycleApplication;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests run it: DuoJiApp, which also destroys every screen that a test built when
 * the test ends, as when a person leaves it, so that no screen answers a later test's bus posts.
 */
public class TestDuoJiApp extends DuoJiApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Lets the answers to the requests still on their way reach the screens, then leaves the screens
     * that are still alive: pauses the resumed ones, stops the visible ones, then destroys them all
     * and takes their windows away. Robolectric reports each screen's stage to androidx.test's
     * lifecycle monitor.
     */
    @Override
    public void afterTest(Method method) {
        ThreadPoolExecutor requests = httpExecutor();
        Launch.await(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(screen);
        }
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(screen);
            }
        }
        for (Stage stage : new Stage[]{Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnDestroy(screen);
                View window = screen.getWindow().peekDecorView();
                if (window != null && window.getParent() != null) {
                    screen.getWindowManager().removeViewImmediate(window);
                }
            }
        }
    }

    /** xUtils' pool that runs each request of x.http(); the answers come back on the main looper. */
    private static ThreadPoolExecutor httpExecutor() {
        try {
            Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            return ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
