package com.calmenex.duoji.mvp.ui.home.skipe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.entity.RushRepertoryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 75: the old timed rush, its goods per session, and the list of the user's rush reminders. */
@RunWith(RobolectricTestRunner.class)
public class DuojiSkipeActivityTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void signOut() {
        Visit.signOut();
        TimeZone.setDefault(zone);
    }

    /**
     * The row that shows the goods on the session's page in view (the pager lays the next page beside
     * it), on a screen tall enough for all rows.
     */
    static View row(Activity screen, String name) {
        ArrayList<View> found = new ArrayList<>();
        int[] at = new int[2];
        Launch.await(() -> {
            Shopper.laidOutTexts(screen.getWindow().getDecorView());
            found.clear();
            screen.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> {
                view.getLocationOnScreen(at);
                return at[0] < 0 || at[0] >= 1080;
            });
            return !found.isEmpty();
        }, 15000);
        return (View) found.get(0).getParent();
    }

    /** Whether the row's goods, as the list last loaded them, have the user's reminder. */
    private static boolean reminded(Activity rush, String name) {
        ListView list = (ListView) row(rush, name).getParent();
        return ((RushRepertoryBean) list.getItemAtPosition(list.getPositionForView(row(rush, name)))).getRemindCount() > 0;
    }

    private static String myReminders() {
        return Visit.get("product/rushRemind").toJSONString();
    }

    @Test
    public void rowButtonsSetRemindersThatASecondTapOrTheListCancels() {
        // the sessions start at their hour of the day: make it early morning, so the first one is to come
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) ((6 * 3600000L - System.currentTimeMillis() % 86400000L) / 60000 * 60))));
        SignIn.as("13900000751");
        int session = Visit.get("product/rushTime").getJSONObject("object").getJSONArray("rushTime").getJSONObject(0).getIntValue("id");
        JSONArray goods = Visit.get("product/rushTime/" + session).getJSONObject("object").getJSONArray("rushRepertoryList");
        String first = goods.getJSONObject(0).getString("productName");
        String second = goods.getJSONObject(1).getString("productName");
        DuojiSkipeActivity rush = Visit.open(DuojiSkipeActivity.class, DuojiSkipeActivity::start);
        assertTrue(Visit.texts(rush), Visit.shows(rush, first));

        row(rush, first).findViewById(R.id.item_buy_now).performClick();
        assertTrue(Launch.await(() -> myReminders().contains(first), 15000));
        row(rush, second).findViewById(R.id.item_buy_now).performClick();
        assertTrue(Launch.await(() -> myReminders().contains(second), 15000));
        // the list of the second reminder's reload, so that no earlier reload lands after the cancel's
        assertTrue(Launch.await(() -> reminded(rush, first) && reminded(rush, second), 15000));
        row(rush, first).findViewById(R.id.item_buy_now).performClick();
        assertTrue(Launch.await(() -> !myReminders().contains(first), 15000));
        assertTrue(myReminders().contains(second));
        // the cancel reloads the session's list
        assertTrue(Launch.await(() -> !reminded(rush, first), 15000));

        Visit.click(rush, R.id.image_tixing);
        Intent next = Shadows.shadowOf(rush).getNextStartedActivity();
        assertEquals(SkipeRemindActivity.class.getName(), next.getComponent().getClassName());
        SkipeRemindActivity reminders = Robolectric.buildActivity(SkipeRemindActivity.class, next).setup().get();
        assertTrue(Visit.texts(reminders), Visit.shows(reminders, second));
        Visit.click(reminders, R.id.item_rush_content_tv_buy_right_now);
        assertTrue(Launch.await(() -> !myReminders().contains(second), 15000));
        assertTrue(Launch.await(() -> !Launch.texts(reminders.getWindow().getDecorView()).contains(second), 15000));
    }
}
