package com.calmenex.duoji;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.utils.TokenUtil;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Consumer;

/**
 * Test support for screens that nothing routes to: opens a screen through its own starter, clicks
 * and reads it, and reads what the API replacement holds.
 */
public final class Visit {

    private Visit() {
    }

    /**
     * Lets the starter start its screen from a plain activity, then builds the screen from the intent
     * that the starter made.
     */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> starter) {
        Launch.server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the starter did not open " + type.getSimpleName() + ": " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows the text somewhere under its window. */
    public static boolean shows(Activity screen, String text) {
        return Launch.await(() -> Launch.texts(screen.getWindow().getDecorView()).contains(text), 15000);
    }

    /** The visible texts of the screen, for failure messages. */
    public static String texts(Activity screen) {
        return Launch.texts(screen.getWindow().getDecorView()).toString();
    }

    /** Clicks the view with the id, which must be on the screen. */
    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    /** Ends the session as the app's logout does locally. */
    public static void signOut() {
        TokenUtil.cleanToken();
    }

    /** The replacement's answer to a GET of a path (with query), sent with the current token. */
    public static JSONObject get(String path) {
        return call("GET", path, null);
    }

    /** The replacement's answer to a form POST, sent with the current token. */
    public static JSONObject post(String path, String form) {
        return call("POST", path, form);
    }

    private static JSONObject call(String method, String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Launch.server().base() + path).openConnection();
            http.setRequestMethod(method);
            if (Constants.TOKEN_VALUE != null && !Constants.TOKEN_VALUE.isEmpty()) {
                http.setRequestProperty("token", Constants.TOKEN_VALUE);
            }
            if (form != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
