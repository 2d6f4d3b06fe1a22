package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.ProductListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results: the post, product and user tabs list what matches the word on the screen, and a new word searches again. */
@RunWith(RobolectricTestRunner.class)
public class SerachResultActivityTest {

    /** The product names in the product tab's list. */
    private static List<String> names(SerachResultActivity screen) {
        List<String> names = new ArrayList<>();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProductListFragment && tab.getView() != null) {
                RecyclerView list = tab.getView().findViewById(R.id.activity_sort_last_rv_content);
                for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    names.add(((ProductPreviewEntity) item).getProductName());
                }
            }
        }
        return names;
    }

    /** Opens the results of a typed word, as SearchActivity.checkItem hands it on. */
    private static SerachResultActivity open(String typed) {
        KeyWordBean word = new KeyWordBean();
        word.setId(-1);
        word.setLevel(-1);
        word.setName(typed);
        SerachResultActivity.start(RuntimeEnvironment.getApplication(), word);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SerachResultActivity.class, intent).setup().get();
    }

    /** Taps the tab or button that shows this word on the screen, as the user does. */
    private static void tap(SerachResultActivity screen, String word) {
        assertTrue(word + " is not on the screen: " + Shopper.laidOutTexts(screen), Shopper.laidOutTexts(screen).contains(word));
        MyCollectActivityTest.tap(screen, word);
    }

    /** Types a new word into the search field and taps 搜索. */
    private static void search(SerachResultActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText(word);
        tap(screen, "搜索");
    }

    @Test
    public void tabsListPostsProductsAndUsersOfTheWordAndSearchANewWord() {
        Launch.server();
        SerachResultActivity screen = open("亚麻");
        // the post's picture fills the row's top: the user scrolls the list to read its title
        assertTrue("screen: " + Shopper.laidOutTexts(screen), Launch.await(() -> {
            RecyclerView posts = screen.findViewById(R.id.fragment_discover_rv_essay);
            posts.scrollBy(0, posts.getHeight() / 2);
            return Shopper.laidOutTexts(screen).contains("亚麻裙的夏天");
        }, 15000));

        tap(screen, "商品");
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).contains("亚麻收腰连衣裙"), 15000));
        search(screen, "帆布");
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).equals(Collections.singletonList("低帮帆布鞋")), 15000));

        tap(screen, "用户");
        String none = screen.getString(R.string.empty_tip);
        assertTrue("screen: " + Shopper.laidOutTexts(screen), Launch.await(() -> Shopper.laidOutTexts(screen).contains(none), 15000));
        search(screen, "阿柚");
        // 阿柚 (user 12) has one post, two fans and follows one person
        assertTrue("screen: " + Shopper.laidOutTexts(screen), Launch.await(() -> Shopper.laidOutTexts(screen).contains("笔记1  粉丝2  关注1"), 15000));
    }

    @Test
    public void newWordAfterLoadingMoreProductsListsOnlyItsProducts() {
        Launch.server();
        SerachResultActivity screen = open("亚麻");
        tap(screen, "商品");
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).contains("亚麻收腰连衣裙"), 15000));

        // the user pulls the product list up past its end to load more
        View spring = null;
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProductListFragment) {
                spring = tab.getView().findViewById(R.id.refresh_public_view);
            }
        }
        RecyclerView list = spring.findViewById(R.id.activity_sort_last_rv_content);
        assertTrue(Launch.pullUp(spring, list));
        assertTrue(Launch.await(() -> list.getTop() == 0, 15000));

        search(screen, "帆布");
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).equals(Collections.singletonList("低帮帆布鞋")), 15000));
    }
}
