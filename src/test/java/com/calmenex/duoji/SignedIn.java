package com.calmenex.duoji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.utils.LoginUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Users and taps for the account screens' tests: a signed-in user is made as the user does it, by SMS login. */
public final class SignedIn {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 90000));

    private SignedIn() {
    }

    /** A phone number that no earlier test has used on the shared API replacement. */
    public static String newPhone() {
        return String.format("1370%07d", next.incrementAndGet());
    }

    /** Logs a new user in through LoginActivity (SMS code) and returns the phone. */
    public static String user() {
        Launch.server();
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_loagin_user_phone, phone);
        login.findViewById(R.id.tv_get_code).performClick();
        type(login, R.id.activity_loagin_user_password, code(phone));
        login.findViewById(R.id.activity_login_tv_login).performClick();
        if (!Launch.await(login::isFinishing, 15000) || !LoginUtil.isToken()) {
            throw new AssertionError("the SMS login of " + phone + " did not finish");
        }
        return phone;
    }

    /** Opens a screen as its starter does, with the intent built by that starter's static start method. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen through its starter's own start method, called from a plain host screen. */
    public static <T extends Activity> T via(Class<T> type, java.util.function.Consumer<Activity> starter) {
        Launch.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        forgetStarted(host);
        starter.accept(host);
        return open(type, started(host, type));
    }

    /** Waits until the screen shows the text, scrolling its lists as the user would to look for it. */
    public static boolean shows(Activity screen, String text) {
        return Launch.show(screen.getWindow().getDecorView(), text, 15000);
    }

    /** Waits for the SMS code that the API replacement sent to the phone. */
    public static String code(String phone) {
        if (!Launch.await(() -> Launch.server().lastSmsCode(phone) != null, 15000)) {
            throw new AssertionError("no SMS code was sent to " + phone);
        }
        return Launch.server().lastSmsCode(phone);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits until the screen starts the given one, and returns its intent. Robolectric keeps one
     * queue of started screens for the whole app, so screens started before are passed over.
     */
    public static Intent started(Activity screen, Class<? extends Activity> next) {
        Intent[] intent = new Intent[1];
        Launch.await(() -> {
            for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(next.getName())) {
                    intent[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000);
        if (intent[0] == null) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not open " + next.getSimpleName());
        }
        return intent[0];
    }

    /** Forgets the screens started so far, so that a test can see whether a tap starts one. */
    public static void forgetStarted(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Taps the view showing the text in a dialog that is up. */
    public static void tapInDialog(String text) {
        View[] button = new View[1];
        Launch.await(() -> (button[0] = inDialog(text)) != null, 15000);
        if (button[0] == null) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        button[0].performClick();
    }

    /** Waits until a dialog that is up shows the text. */
    public static boolean dialogShows(String text) {
        return Launch.await(() -> inDialog(text) != null, 15000);
    }

    private static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return view;
                }
            }
        }
        return null;
    }
}
