/*
 * Robolectric tests that add a product favourite and a post collect for a signed-in user, then
 * open the favourites screens and check what their tabs and lists show. The first test waits for
 * the server to answer each add before it starts MyCollectActivity, so both lists load with the
 * new entries. tap finds a shown view whose whole text equals the given text and passes it to
 * SortFragmentTest.tap for the click. The second test opens FavoritesActivity and waits for the
 * count titles of its two tabs and for both lists to show their empty state.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.SortFragmentTest;
import com.calmenex.duoji.mvp.ui.usercenter.FavoritesActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 60: my favourites, products and posts (and the orphan favourites page), and job 61's stock note on the product rows. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void favouritedProductAndCollectedPostAreListedInTheirTabs() {
        SignedIn.user();
        AtomicBoolean added = new AtomicBoolean();
        // The callback sets the flag only on success; an error answer leaves it false, so the wait
        // below fails after 15000 ms instead of the test going on without the favourite.
        new ProdectDetailNewModelImpl().addProductCollect("101:141", new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                added.set(true);
            }

            @Override
            public void onErrorBack(String result) {
            }
        });
        assertTrue(Launch.await(added::get, 15000));
        // The post to collect is the first entry of the feed for forumUserId 12, read by its id;
        // an empty feed throws here.
        int post = Shopper.api("GET", "community/v2?forumUserId=12", null).getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        Map<String, Object> calls = new ConcurrentHashMap<>();
        new CommunityLikeController(SignIn.recorder(CommunityLikeView.class, calls)).setCollect(post, false);
        // Waiting for setCollectOnSuccess to appear in calls holds the test until the collect has
        // been answered, so the screen opened next can list it.
        assertNotNull(SignIn.await(calls, "setCollectOnSuccess"));
        MyCollectActivity collect = SignedIn.via(MyCollectActivity.class, MyCollectActivity::start);
        collect.findViewById(R.id.linear_product).performClick();
        assertTrue(Launch.texts(collect.getWindow().getDecorView()).toString(), SignedIn.shows(collect, "亚麻收腰连衣裙"));
        // The product row must not carry the sold-out note.
        assertFalse(Launch.texts(collect.getWindow().getDecorView()).contains(collect.getString(R.string.product_soldout_txt)));
        // Edit mode is switched on before moving to the posts tab, which is why the later tap on a
        // post marks it instead of opening it.
        tap(collect, collect.getString(R.string.edit_btn));
        tap(collect, "帖子");
        assertTrue(Launch.texts(collect.getWindow().getDecorView()).toString(), SignedIn.shows(collect, "开衫怎么搭"));
        // In edit mode a tap on a post marks it for deletion instead of opening it.
        View mark = tap(collect, "开衫怎么搭").findViewById(R.id.dynamic_delte_image);
        assertTrue(Launch.await(mark::isShown, 5000));
    }

    /** Taps the text as the user does: the nearest view around it that listens for taps, which it returns. */
    public static View tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view that contains the text, ignoring case, so only shown
        // views whose whole text equals it are kept; the cast assumes every match is a TextView.
        found.removeIf(view -> !view.isShown() || !text.equals(((TextView) view).getText().toString()));
        assertFalse(text + " is not shown: " + Launch.texts(screen.getWindow().getDecorView()), found.isEmpty());
        // With several exact matches, the first in view-tree order is tapped.
        return SortFragmentTest.tap(found.get(0));
    }

    /** FavoritesActivity (orphan) spreads its count tabs through TabLayout's tab strip once the counts come. */
    @Test
    public void favouritesOpensWithItsWorkAndDesignerTabs() {
        SignedIn.user();
        FavoritesActivity favourites = SignedIn.via(FavoritesActivity.class, FavoritesActivity::start);
        assertTrue(Launch.texts(favourites.getWindow().getDecorView()).toString(), SignedIn.shows(favourites, "作品收藏（0）"));
        assertTrue(SignedIn.shows(favourites, "设计师（0）"));
        // each tab's list answers empty
        View root = favourites.getWindow().getDecorView();
        // Both lists must show their empty state: the empty note is present and the no-records
        // message appears exactly twice, one for each tab.
        assertTrue(Launch.await(() -> Launch.texts(root).contains("暂无收藏") && Collections.frequency(Launch.texts(root), "您暂时还没有收藏记录哦~") == 2, 15000));
    }
}
