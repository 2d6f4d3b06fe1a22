package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 58 (orphan screen): the old centre pages hosted by InfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private static void assertShows(Activity screen, String text) {
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    @Test
    public void servedActivityOpensOnItsProducts() {
        SignedIn.user();
        InfoActivity movements = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_MOVEMENT));
        RecyclerView list = movements.findViewById(R.id.fragment_movement_rv_content);
        assertTrue(Launch.await(() -> list.getChildCount() > 0, 15000));
        list.getChildAt(0).performClick();
        assertShows(SignedIn.open(InfoActivity.class, SignedIn.started(movements, InfoActivity.class)), "亚麻收腰连衣裙");
    }

    @Test
    public void signPageSignsOnceADay() {
        SignedIn.user();
        InfoActivity sign = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_SIGN));
        TextView button = sign.findViewById(R.id.fragment_sign_right_now);
        assertTrue(Launch.await(() -> "立即签到".equals(button.getText().toString()), 15000));
        button.performClick();
        assertTrue(Launch.await(() -> "已签到".equals(button.getText().toString()), 15000));
        button.performClick();
        assertEquals("今天已经签到了哟!", ShadowToast.getTextOfLatestToast());
    }
}
