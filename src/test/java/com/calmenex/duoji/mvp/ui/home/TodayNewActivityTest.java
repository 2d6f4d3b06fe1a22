/*
 * Opens today's-new screen on its own and waits until the window shows the served type names and a
 * product of the first type. A product of another type must then be absent, so only the first
 * type's products are loaded.
 */
package com.calmenex.duoji.mvp.ui.home;


import com.calmenex.duoji.Launch;
import com.calmenex.duoji.Visit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Today's new arrivals (orphan, opened directly): the served types and the first type's products. */
@RunWith(RobolectricTestRunner.class)
public class TodayNewActivityTest {

    @Test
    public void showsTypesAndTheFirstTypesProducts() {
        TodayNewActivity screen = Visit.open(TodayNewActivity.class, TodayNewActivity::start);
        assertTrue("today: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("女装", "针织", "亚麻收腰连衣裙")), 15000));
        List<String> texts = Launch.texts(screen.getWindow().getDecorView());
        assertFalse(texts.contains("低帮帆布鞋"));
    }
}
