/*
 * Drives the must-buy list screen, opened on its own. One test taps the first list and checks the
 * web page it opens: the url extra, and a share target built from that url. The other test
 * switches to the second category and forces a pull-down refresh. It then checks that the reloaded
 * rows still belong to that category and not to the first.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.content.Intent;
import android.widget.ListView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The must-buy lists (orphan, opened directly): served lists, each opening its page ready to share. */
@RunWith(RobolectricTestRunner.class)
public class MestBuyActivityTest {

    @Test
    public void listOpensItsPageWithAShareLink() {
        MestBuyActivity screen = Visit.open(MestBuyActivity.class, MestBuyActivity::start);
        ListView lists = screen.findViewById(R.id.list_public);
        // The failure message dumps every text in the window, not just the list's, so a failed
        // load shows what did appear.
        assertTrue("lists: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(lists).contains("通勤五件套"), 15000));

        lists.performItemClick(null, 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadUrlActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals("https://api.shop.example/product/buy-list/1", url);
        ShareBean share = page.getParcelableExtra("SHARE");
        assertEquals(url + "?_share=true", share.getTargetUrl());
    }

    @Test
    public void chosenCategoryStaysChosenWhenTheListIsPulledDown() {
        MestBuyActivity screen = Visit.open(MestBuyActivity.class, MestBuyActivity::start);
        ListView lists = screen.findViewById(R.id.list_public);
        assertTrue(Launch.await(() -> Launch.texts(lists).contains("通勤五件套"), 15000));

        // the second category, 度假, lists only its own
        screen.findViewById(R.id.relative_two).performClick();
        assertTrue("lists: " + Launch.texts(lists), Launch.await(() ->
                Launch.texts(lists).contains("海边必备") && !Launch.texts(lists).contains("通勤五件套"), 15000));
        // Row 0's item object is kept so the refresh can be detected. When the adapter hands back
        // a different object at row 0, the reload has landed, even if its texts are the same.
        Object shown = lists.getAdapter().getItem(0);
        ((SpringView) screen.findViewById(R.id.refresh_public_view)).callFresh();
        assertTrue(Launch.await(() -> lists.getAdapter().getItem(0) != shown, 15000));
        // This is checked once, not awaited, because the reload has already arrived. A refresh
        // that fell back to the first category would show 通勤五件套 here.
        assertTrue("lists: " + Launch.texts(lists), Launch.texts(lists).contains("海边必备") && !Launch.texts(lists).contains("通勤五件套"));
    }
}
