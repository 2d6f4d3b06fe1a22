/*
 * Robolectric tests that start the app from its launcher against the local API replacement that
 * Launch starts. The first test checks that the home screen shows the first product served. The
 * second checks that an expired token is replaced and that a user request then succeeds.
 */
package com.calmenex.duoji;

import android.app.Activity;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesHomeTabWithServedProducts() {
        Activity main = Launch.fromLauncher();
        assertTrue(main instanceof MainActivity);
        String product = Launch.server().firstProductName();
        // Waits up to 20 s, scrolling visible lists, because the product may sit below the first
        // screen.
        boolean shown = Launch.show(main.getWindow().getDecorView(), product, 20000);
        // The failure message lists the visible texts, to show what did appear.
        assertTrue("home tab shows " + product + ": " + Launch.texts(main.getWindow().getDecorView()), shown);
    }

    /** A session whose token has expired is restored by the launcher with the refresh token. */
    @Test
    public void launcherRefreshesAnExpiredSession() {
        String old = SignIn.as(SignedIn.newPhone());
        TokenUtil.saveToken(old, TokenUtil.getRefreshToken(), 0);
        assertTrue(Launch.fromLauncher() instanceof MainActivity);
        // Constants.TOKEN_VALUE holds the token in use, so a different value shows that the
        // launcher replaced the old one.
        assertNotEquals(old, Constants.TOKEN_VALUE);
        // A user info call that answers "ok" shows the new token is accepted.
        assertEquals("ok", Visit.get("user/info").getString("result"));
    }
}
