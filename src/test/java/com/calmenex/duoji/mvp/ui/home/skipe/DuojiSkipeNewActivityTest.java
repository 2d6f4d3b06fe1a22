/*
 * Exercises the flash-sale screen, which must show the running session's first good and the 正在秒杀
 * label. Its bell toggles the sale reminder through a confirm dialog. The reminded helper asks the
 * server for the real state, so each toggle is checked first against the server and then against
 * the bell icon. Further tests expect a net-error toast when the server is down, and expect a
 * guest to be sent to login with no dialog shown.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 74: the flash sale's sessions and their goods, and switching the sale reminder on and off again. */
@RunWith(RobolectricTestRunner.class)
public class DuojiSkipeNewActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    /**
     * Posts an empty body to the remind-status endpoint and reads the boolean in its object field.
     */
    private static boolean reminded() {
        return Visit.post("bbs/spike-goods/remind-status", "").getBooleanValue("object");
    }

    /** Taps the bell and answers the dialog's positive button; returns that button's label. */
    private static String toggle(DuojiSkipeNewActivity sale) {
        Visit.click(sale, R.id.image_tixing);
        // The dialog is ShadowAlertDialog's latest, so it must be the one the bell tap just
        // opened.
        Button positive = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The label is read before the click, because it shows which way the dialog offered to
        // switch.
        String label = positive.getText().toString();
        positive.performClick();
        return label;
    }

    @Test
    public void runningSessionListsItsGoodsAndTheReminderIsSwitchedOnAndOff() {
        SignIn.as("13900000741");
        // The first session in the server's list is taken as the running one, and its first good
        // is what the screen must show.
        JSONObject running = Visit.get("bbs/spike-goods/list").getJSONArray("object").getJSONObject(0);
        String goods = running.getJSONArray("list").getJSONObject(0).getString("name");
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        assertTrue(Visit.texts(sale), Visit.shows(sale, goods));
        assertTrue(Visit.texts(sale), Visit.shows(sale, "正在秒杀"));

        // The reminder starts off, so the first dialog must offer 开启.
        assertFalse(reminded());
        assertEquals("开启", toggle(sale));
        assertTrue(Launch.await(DuojiSkipeNewActivityTest::reminded, 15000));
        // the bell turns on once the app has the server's answer; the next tap offers to switch off
        ImageView bell = sale.findViewById(R.id.image_tixing);
        // The bell is identified by the resource id its drawable was created from. The icon
        // changes only after the server answers, which is why the test waits.
        assertTrue(Launch.await(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_remind_open, 15000));
        assertEquals("关闭", toggle(sale));
        assertTrue(Launch.await(() -> !reminded(), 15000));
        // Once switched off, the bell goes back to the plain icon.
        assertTrue(Launch.await(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_lingdang, 15000));
    }

    /** Switching the reminder on while the server can't be reached tells the user so. */
    @Test
    public void reminderWithTheServerDownSaysSo() {
        SignIn.as("13900000742");
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        assertTrue(Visit.texts(sale), Visit.shows(sale, "正在秒杀"));
        Launch.withServerDown(() -> {
            assertEquals("开启", toggle(sale));
            // The failure arrives asynchronously, so the toast is awaited rather than read at
            // once.
            assertTrue(Launch.await(() -> sale.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()), 15000));
        });
    }

    @Test
    public void guestIsSentToLogin() {
        // Signs out first, so the bell tap finds no signed-in user.
        Visit.signOut();
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        Visit.click(sale, R.id.image_tixing);
        assertEquals(LoginActivity.class.getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
        // A dialog may exist, but it must not be showing: a guest gets the login screen instead of
        // the confirm.
        assertFalse(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
