package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Jobs 62 and 63: VIP and my activities. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTest {

    private static void assertShows(Activity screen, String text) {
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    @Test
    public void vipPageShowsTheLevel() {
        SignedIn.user();
        assertShows(SignedIn.via(MyVipActivity.class, MyVipActivity::start), "铜牌会员");
    }

    @Test
    public void myActivitiesListsTheServedActivity() {
        SignedIn.user();
        assertShows(SignedIn.via(MyActivtiesActivity.class, MyActivtiesActivity::start), "春季上新");
    }
}
