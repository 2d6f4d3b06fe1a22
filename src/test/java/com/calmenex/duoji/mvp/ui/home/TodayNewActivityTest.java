package com.calmenex.duoji.mvp.ui.home;

import android.content.Intent;

import com.calmenex.duoji.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's new arrivals (orphan, opened directly): the served types and the first type's products. */
@RunWith(RobolectricTestRunner.class)
public class TodayNewActivityTest {

    @Test
    public void showsTypesAndTheFirstTypesProducts() {
        Launch.server();
        TodayNewActivity.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TodayNewActivity screen = Robolectric.buildActivity(TodayNewActivity.class, intent).setup().get();
        assertTrue("today: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("女装", "针织", "亚麻收腰连衣裙")), 15000));
        List<String> texts = Launch.texts(screen.getWindow().getDecorView());
        assertFalse(texts.contains("低帮帆布鞋"));
    }
}
