/*
 * Calls the topic screen's start method for topic 1 on the application context, then reads back
 * the recorded intent. It builds the activity from that intent and waits until the topic's
 * description and one of its products show.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

import android.content.Intent;

import com.calmenex.duoji.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic opened from a type-2 home banner: its description and its products. */
@RunWith(RobolectricTestRunner.class)
public class BannerTopicActivityTest {

    @Test
    public void topicShowsItsDescriptionAndProducts() {
        Launch.server();
        BannerTopicActivity.start(RuntimeEnvironment.getApplication(), 1);
        // The intent is read from the application's shadow because start was called on the
        // application, not on an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BannerTopicActivity screen = Robolectric.buildActivity(BannerTopicActivity.class, intent).setup().get();
        assertTrue("topic: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("夏日清凉单品", "真丝翻领衬衫")), 15000));
    }
}
