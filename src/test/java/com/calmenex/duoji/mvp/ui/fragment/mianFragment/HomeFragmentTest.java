/*
 * Tests the old home fragment, hosted directly in a plain FragmentActivity against the test
 * server. The first test waits for the served hot word and two banners, then checks that the
 * search bar opens the search screen. The second waits for recommendations and sections, scrolls
 * to the end, and drags a finger up over the pull area. The load-more footer must then open and
 * close again.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old home page (orphan, hosted directly): served hot word, banners and recommendations, and its search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsServedHotWordAndBanners() {
        Launch.server();
        // A bare FragmentActivity is enough as host, since the fragment is added to the content
        // view by hand.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The hot word fills in asynchronously from the server, so it is polled rather than read
        // once.
        TextView hotWord = host.findViewById(R.id.text_hot_word);
        assertTrue(Launch.await(() -> "亚麻连衣裙".equals(hotWord.getText().toString()), 15000));

        // The banner widget's first child is the ViewPager that holds its pages.
        ViewPager pages = (ViewPager) ((ViewGroup) host.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Exactly two banners are served, so the adapter must report two.
        assertTrue("banners", Launch.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2, 15000));

        // Tapping the search bar must start the search screen.
        host.findViewById(R.id.home_topbar_rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendGridFillsAndPullingUpAtTheEndLoadsMore() {
        Launch.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.fragment_home_rv_recommend);
        assertTrue("recommendations", Launch.await(() -> grid.getAdapter().getItemCount() > 0, 15000));
        ViewPager pages = (ViewPager) ((ViewGroup) host.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Waiting for the banners as well means the sections above the grid are in before
        // scrolling, so the end of the page stays where it was found.
        assertTrue("home sections", Launch.await(() -> pages.getAdapter() != null, 15000));

        View scroll = host.findViewById(R.id.fragment_home_nsv);
        // Scrolls by one screen height per try until nothing is left below, because content
        // arriving late can lengthen the page.
        assertTrue(Launch.await(() -> {
            scroll.scrollBy(0, scroll.getHeight());
            return !scroll.canScrollVertically(1);
        }, 15000));
        // the pull area is short here, so the finger goes on up past its top, well beyond the footer
        View spring = host.findViewById(R.id.refresh_public_view);
        // Every event shares one timestamp. The gesture is judged by positions, not timing.
        long time = SystemClock.uptimeMillis();
        // The finger goes down 5 pixels above the bottom edge of the pull area.
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, spring.getHeight() - 5, 0));
        // Moves up in 40-pixel steps from 20 pixels above the bottom to just above -400. For a
        // height of 300 that is 280, 240 and so on down to -360, which makes 17 moves.
        for (int y = spring.getHeight() - 20; y > -400; y -= 40) {
            spring.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // A negative top shows the scroll view has followed the finger up over the footer.
        assertTrue(Launch.await(() -> scroll.getTop() < 0, 5000));
        // The finger is released at -400, far beyond the footer's height.
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, -400, 0));
        // the load-more footer closes once the next page of recommendations answers
        assertTrue(Launch.await(() -> scroll.getTop() == 0, 15000));
    }
}
