/*
 * Tests SettingActivity's log-out and about entries, and the feedback screen reached from
 * settings. Screens are opened through SignedIn's helpers, which start an activity from a host and
 * build what it launches. Log-out is confirmed through the dialog, and then the session token and
 * the confirmation toast are checked. Feedback is checked both when sent and when empty.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.utils.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calmenex.duoji.SignedIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 55 and 57: settings (log out, about) and sending feedback from there. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutEndsTheSession() {
        SignedIn.user();
        // SignedIn.via starts the activity through its static start method from a host screen and
        // returns the built instance.
        SettingActivity settings = SignedIn.via(SettingActivity.class, SettingActivity::start);
        TextView logout = settings.findViewById(R.id.text_unregist_login);
        // The log-out control must carry the quit-account label before it is clicked.
        assertEquals(settings.getString(R.string.quit_current_account_btn), logout.getText().toString());
        // The click raises a confirmation dialog. Its positive button is pressed next, and that is
        // what logs out.
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.await(settings::isFinishing, 15000));
        // screens of earlier tests may toast after the sign-out, so the toast is looked up, not taken as the latest
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.quit_login_sucess_txt)));
        // After log-out, LoginUtil holds no token.
        assertFalse(LoginUtil.isToken());
    }

    @Test
    public void aboutOpensFromSettings() {
        SettingActivity settings = SignedIn.via(SettingActivity.class, SettingActivity::start);
        settings.findViewById(R.id.fragment_setting_rl_about).performClick();
        // SignedIn.started reads the intent that settings recorded for the about screen, and
        // SignedIn.open builds that screen from it.
        SignedIn.open(AboutDuojiActivity.class, SignedIn.started(settings, AboutDuojiActivity.class));
    }

    @Test
    public void feedbackIsSentAndThanked() {
        SignedIn.user();
        SettingActivity settings = SignedIn.via(SettingActivity.class, SettingActivity::start);
        settings.findViewById(R.id.fragment_setting_rl_complaint).performClick();
        FeedBackActivity feedback = SignedIn.open(FeedBackActivity.class, SignedIn.started(settings, FeedBackActivity.class));
        // A non-empty reason is typed, so the send passes the empty-input check.
        type(feedback, R.id.edit_reson, "结算页打不开");
        feedback.findViewById(R.id.text_ok).performClick();
        // The screen finishes only after a successful send. If it does not, the message shows the
        // last toast.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(feedback::isFinishing, 15000));
        assertEquals(feedback.getString(R.string.thanks_help_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        SignedIn.user();
        // Opened directly rather than through settings, since only the empty check is under test.
        FeedBackActivity feedback = SignedIn.via(FeedBackActivity.class, FeedBackActivity::start);
        feedback.findViewById(R.id.text_ok).performClick();
        assertEquals(feedback.getString(R.string.input_reason_txt), ShadowToast.getTextOfLatestToast());
        // A refused send leaves the feedback screen open.
        assertFalse(feedback.isFinishing());
    }
}
