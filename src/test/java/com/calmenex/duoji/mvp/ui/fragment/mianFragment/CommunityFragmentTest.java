/*
 * Tests the old community feed fragment, hosted on the main screen. The served first page is read
 * through Visit for the expected titles and ids. The fragment is added to the host, and the
 * DataService intent it starts is captured and run by hand so the posts reach the list. Two served
 * titles must then show, and tapping the first row must start the detail page with that post's id.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailActivity;
import com.calmenex.duoji.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 69: the old community feed (orphan, hosted by the main screen that it casts its host to): its posts, and a tap opening one. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void showsServedPostsAndATapOpensOne() {
        Launch.server();
        // The served feed is read directly, giving the titles to wait for and the id the tap must
        // carry.
        JSONArray posts = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityFragment feed = CommunityFragment.newInstance();
        // commitNow attaches the fragment at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        // the posts pass through DataService (image sizes for the waterfall) before they show
        Intent[] sizes = new Intent[1];
        // Polls the services the app started until one is DataService; other services are passed
        // over. The one-slot array lets the lambda keep the intent it found.
        assertTrue(Launch.await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && started.getComponent().getClassName().equals(DataService.class.getName())) {
                sizes[0] = started;
            }
            return sizes[0] != null;
        }, 15000));
        // Robolectric does not run a started IntentService on its own, so the captured intent is
        // handled here. Without this the posts never reach the list.
        Robolectric.buildIntentService(DataService.class, sizes[0]).create().handleIntent();
        View view = feed.getView();
        assertTrue(Launch.show(view, posts.getJSONObject(0).getString("title"), 15000));
        assertTrue(Launch.show(view, posts.getJSONObject(1).getString("title"), 15000));

        RecyclerView list = view.findViewById(R.id.fragment_discover_rv_essay);
        // The first row may not be laid out yet, so the test scrolls to it and waits until its
        // holder exists before tapping.
        list.scrollToPosition(0);
        assertTrue(Launch.await(() -> list.findViewHolderForAdapterPosition(0) != null, 15000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail page must get the tapped post's id in the communityId extra.
        assertEquals(posts.getJSONObject(0).getIntValue("id"), SignedIn.started(host, CommunityDetailActivity.class).getIntExtra("communityId", -1));
    }
}
