package com.calmenex.duoji.mvp.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: served hot word and banners, where each banner and the invite ad lead, and load-more. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @Test
    public void hotWordAndBannersLeadToTheirScreens() {
        Launch.server();
        TokenUtil.cleanToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView hotWord = main.findViewById(R.id.text_hot_word);
        assertTrue(Launch.await(() -> "亚麻连衣裙".equals(hotWord.getText().toString()), 15000));

        ViewGroup banner = main.findViewById(R.id.convenientBanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(Launch.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() == 2, 15000));

        // banner 0 is of type 0 (product P1001), banner 1 of type 3 (category 21, level 2)
        pages.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
        pages.getChildAt(1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SortLastActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(21, list.getIntExtra("navigetionId", -1));
        assertEquals(2, list.getIntExtra("LEVEL_ID", -1));

        // the second invite ad (my invite code) asks a guest to log in first
        main.findViewById(R.id.image_newuser_two).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpAtTheEndLoadsMoreRecommendations() {
        Launch.server();
        TokenUtil.cleanToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_new_recycler);
        // scrolled to the end once the home sections are in
        assertTrue(Launch.await(() -> list.getAdapter().getItemCount() > 5, 15000));
        assertTrue(Launch.await(() -> {
            list.scrollBy(0, list.getHeight());
            return !list.canScrollVertically(1);
        }, 15000));

        View spring = main.findViewById(R.id.refresh_public_view);
        // the list follows the finger up over the load-more footer
        assertTrue(Launch.pullUp(spring, list));

        // released past the footer's height, it stays up until the recommendations answer
        assertTrue(Launch.await(() -> list.getTop() == 0, 15000));
        assertNotEquals(main.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }
}
