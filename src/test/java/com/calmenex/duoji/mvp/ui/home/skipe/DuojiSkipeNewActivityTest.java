package com.calmenex.duoji.mvp.ui.home.skipe;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 74: the flash sale's sessions and their goods, and switching the sale reminder on. */
@RunWith(RobolectricTestRunner.class)
public class DuojiSkipeNewActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    private static boolean reminded() {
        return Visit.post("bbs/spike-goods/remind-status", "").getBooleanValue("object");
    }

    @Test
    public void runningSessionListsItsGoodsAndTheReminderIsSwitchedOn() {
        SignIn.as("13900000741");
        JSONObject running = Visit.get("bbs/spike-goods/list").getJSONArray("object").getJSONObject(0);
        String goods = running.getJSONArray("list").getJSONObject(0).getString("name");
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        assertTrue(Visit.texts(sale), Visit.shows(sale, goods));
        assertTrue(Visit.texts(sale), Visit.shows(sale, "正在秒杀"));

        assertFalse(reminded());
        Visit.click(sale, R.id.image_tixing);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.await(DuojiSkipeNewActivityTest::reminded, 15000));
    }
}
