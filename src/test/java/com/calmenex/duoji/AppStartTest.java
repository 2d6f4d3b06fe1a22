package com.calmenex.duoji;

import android.app.Activity;

import com.calmenex.duoji.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesHomeTabWithServedProducts() {
        Activity main = Launch.fromLauncher();
        assertTrue(main instanceof MainActivity);
        String product = Launch.server().firstProductName();
        boolean shown = Launch.show(main.getWindow().getDecorView(), product, 20000);
        assertTrue("home tab shows " + product + ": " + Launch.texts(main.getWindow().getDecorView()), shown);
    }
}
