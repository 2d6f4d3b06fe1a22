package com.calmenex.duoji.mvp.ui.home.skipe;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 75: the old timed rush, its goods per session, and the list of the user's rush reminders. */
@RunWith(RobolectricTestRunner.class)
public class DuojiSkipeActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    @Test
    public void sessionListsItsGoodsAndAReminderCanBeCancelled() {
        SignIn.as("13900000751");
        int session = Visit.get("product/rushTime").getJSONObject("object").getJSONArray("rushTime").getJSONObject(0).getIntValue("id");
        JSONObject goods = Visit.get("product/rushTime/" + session).getJSONObject("object").getJSONArray("rushRepertoryList").getJSONObject(0);
        DuojiSkipeActivity rush = Visit.open(DuojiSkipeActivity.class, DuojiSkipeActivity::start);
        assertTrue(Visit.texts(rush), Visit.shows(rush, goods.getString("productName")));

        // no screen sets a rush reminder, so it is set on the server; the bell lists it
        assertEquals("ok", Visit.post("product/rushRepertory/" + goods.getIntValue("id") + "/addRemind", "code=").getString("result"));
        Visit.click(rush, R.id.image_tixing);
        Intent next = Shadows.shadowOf(rush).getNextStartedActivity();
        assertEquals(SkipeRemindActivity.class.getName(), next.getComponent().getClassName());
        SkipeRemindActivity reminders = Robolectric.buildActivity(SkipeRemindActivity.class, next).setup().get();
        assertTrue(Visit.texts(reminders), Visit.shows(reminders, goods.getString("productName")));
        Visit.click(reminders, R.id.item_rush_content_tv_buy_right_now);
        assertTrue(Launch.await(() -> !Visit.get("product/rushRemind").toJSONString().contains(goods.getString("productName")), 15000));
        assertTrue(Launch.await(() -> !Launch.texts(reminders.getWindow().getDecorView()).contains(goods.getString("productName")), 15000));
    }
}
