/*
 * Exercises DuojiActivity against the test server, with users signed in by phone number. The event
 * is served after setup, so each test waits for a served view to be shown before it clicks it. The
 * third test chains two accounts. It reads one user's invite code and registers a friend through
 * LoginActivity with that code. It then signs the first user back in and takes the coupon the
 * invite earned, through two dialogs. The token is cleared after each test.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.utils.TokenUtil;
import com.calmenex.duoji.widgets.dialog.CollectActivityCouponsDialog;
import com.calmenex.duoji.widgets.dialog.ReceiveCouponsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invite-friends activity: the served event for the signed-in user, and copying the user's invite code. */
@RunWith(RobolectricTestRunner.class)
public class DuojiActivityTest {

    @After
    public void logOut() {
        TokenUtil.cleanToken();
    }

    @Test
    public void showsTheEventAndCopiesTheInviteCode() {
        SignIn.as("13900000401");
        String code = UserMode.getInstance().getUser().getInviteCode();
        DuojiActivity screen = Robolectric.buildActivity(DuojiActivity.class).setup().get();
        // On failure, the message lists every text on the screen, which shows what the event
        // actually rendered.
        assertTrue("event: " + Launch.texts(screen.getWindow().getDecorView()),
                Launch.await(() -> { View copy = screen.findViewById(R.id.tv_copy); return copy != null && copy.isShown(); }, 15000));
        screen.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the signed-in user's invite code.
        assertEquals(code, clipboard.getText().toString());
    }

    @Test
    public void couponStaysLockedBelowTheEventsThreshold() {
        // a new user has invited nobody, so the amount earned is 0, below the event's 10
        SignIn.as("13900000402");
        DuojiActivity screen = Robolectric.buildActivity(DuojiActivity.class).setup().get();
        assertTrue(Launch.await(() -> { View take = screen.findViewById(R.id.tv_get_coupon); return take != null && take.isShown(); }, 15000));
        screen.findViewById(R.id.tv_get_coupon).performClick();
        // The toast says the cash coupon can only be taken once its amount reaches 10.
        assertEquals("现金券金额满10才能领取哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendInvitedWithTheCodeEarnsACouponToTake() {
        SignIn.as("13900000403");
        String code = UserMode.getInstance().getUser().getInviteCode();
        // the friend logs in for the first time with the user's invite code
        TokenUtil.cleanToken();
        String friend = SignedIn.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignedIn.type(login, R.id.activity_loagin_user_phone, friend);
        login.findViewById(R.id.tv_get_code).performClick();
        // The SMS code the server issued to the friend's phone after the get-code click.
        SignedIn.type(login, R.id.activity_loagin_user_password, SignedIn.code(friend));
        SignedIn.type(login, R.id.et_invite_code, code);
        login.findViewById(R.id.activity_login_tv_login).performClick();
        // The login screen finishes only on a successful login.
        assertTrue(Launch.await(login::isFinishing, 15000));

        // Switches back to the inviter, whose invite count now includes the friend.
        SignIn.as("13900000403");
        DuojiActivity screen = Robolectric.buildActivity(DuojiActivity.class).setup().get();
        assertTrue(Launch.await(() -> { View take = screen.findViewById(R.id.tv_get_coupon); return take != null && take.isShown(); }, 15000));
        screen.findViewById(R.id.tv_get_coupon).performClick();
        // Taking the coupon first opens a dialog with a list of coupons.
        assertTrue(Launch.await(() -> ShadowDialog.getLatestDialog() instanceof CollectActivityCouponsDialog, 15000));
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The list fills after the dialog appears; clicking its first row opens the confirm
        // dialog.
        assertTrue(Launch.await(() -> coupons.getChildCount() > 0, 5000));
        coupons.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReceiveCouponsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The success text is read from inside the latest dialog's own views.
        assertTrue(Launch.await(() -> Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功"), 15000));
        // the success reloads the event, which then shows one chance to take fewer
        assertTrue(Launch.await(() -> "2".equals(((TextView) screen.findViewById(R.id.tv_have_times)).getText().toString()), 15000));
    }
}
