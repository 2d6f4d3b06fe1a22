package com.calmenex.duoji.mvp.ui.home.skipe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The flash sale reminder: a toggle that follows the server's state, and asks a guest to log in. */
@RunWith(RobolectricTestRunner.class)
public class SkipeReminderRulesTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    private static boolean reminded() {
        return Visit.post("bbs/spike-goods/remind-status", "").getBooleanValue("object");
    }

    /** Taps the bell and answers the dialog's positive button; returns that button's label. */
    private static String toggle(DuojiSkipeNewActivity sale) {
        Visit.click(sale, R.id.image_tixing);
        Button positive = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        String label = positive.getText().toString();
        positive.performClick();
        return label;
    }

    @Test
    public void reminderSwitchesOnThenOffAgain() {
        SignIn.as("13900000742");
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        Launch.await(() -> false, 1000);
        assertEquals("开启", toggle(sale));
        assertTrue(Launch.await(SkipeReminderRulesTest::reminded, 15000));
        Launch.await(() -> false, 1000);
        assertEquals("关闭", toggle(sale));
        assertTrue(Launch.await(() -> !reminded(), 15000));
    }

    @Test
    public void guestIsSentToLogin() {
        Visit.signOut();
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        Visit.click(sale, R.id.image_tixing);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
