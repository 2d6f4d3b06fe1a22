package com.calmenex.duoji.mvp.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        assertTrue("event: " + Launch.texts(screen.getWindow().getDecorView()),
                Launch.await(() -> { View copy = screen.findViewById(R.id.tv_copy); return copy != null && copy.isShown(); }, 15000));
        screen.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
    }

    @Test
    public void couponStaysLockedBelowTheEventsThreshold() {
        // a new user has invited nobody, so the amount earned is 0, below the event's 10
        SignIn.as("13900000402");
        DuojiActivity screen = Robolectric.buildActivity(DuojiActivity.class).setup().get();
        assertTrue(Launch.await(() -> { View take = screen.findViewById(R.id.tv_get_coupon); return take != null && take.isShown(); }, 15000));
        screen.findViewById(R.id.tv_get_coupon).performClick();
        assertEquals("现金券金额满10才能领取哦", ShadowToast.getTextOfLatestToast());
    }
}
