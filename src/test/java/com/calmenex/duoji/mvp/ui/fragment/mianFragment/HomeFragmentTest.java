package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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

/** The old home page (orphan, hosted directly): served hot word and banners, and its search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsServedHotWordAndBanners() {
        Launch.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TextView hotWord = host.findViewById(R.id.text_hot_word);
        assertTrue(Launch.await(() -> "亚麻连衣裙".equals(hotWord.getText().toString()), 15000));

        ViewPager pages = (ViewPager) ((ViewGroup) host.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue("banners", Launch.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2, 15000));

        host.findViewById(R.id.home_topbar_rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
