/*
 * Checks the community feed of type 20, and the screens opened from it, against the test server.
 * Each test signs in with a different phone number and signs out afterwards. The expected post
 * title, content and like count are read from the server first through Visit.get, then compared
 * with what ShequTypeActivity, ShequDetailActivity and ShequCommentActivity draw. Two tests tap
 * inside Launch.withServerDown and check that a like which cannot reach the server leaves the
 * checkbox unchecked and the count unchanged.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 78: the old discover feed of one type, a post opened from it, and liking that post. */
@RunWith(RobolectricTestRunner.class)
public class ShequTypeActivityTest {

    @After
    public void signOut() {
        // Runs after every test so that a signed-in user does not carry over into the next test.
        Visit.signOut();
    }

    /** The feed's row of the post with the title. */
    private static View rowOf(ShequTypeActivity feed, String text) {
        // Searches only rows already laid out as children of the recycler. If several titles
        // match, the last matching row is kept.
        RecyclerView rows = (RecyclerView) feed.findViewById(R.id.fragment_discover_rv_essay);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.item_essay_title);
            // Rows without an item_essay_title view are skipped instead of failing the cast or the
            // comparison.
            if (title != null && text.contentEquals(title.getText())) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull(row);
        return row;
    }

    @Test
    public void feedOpensAPostThatCanBeLiked() {
        SignIn.as("13900000781");
        // Every test works on the first post of the first page of type 20.
        JSONObject post = Visit.get("community?page=0&limit=10&type=20").getJSONObject("object").getJSONArray("communitys").getJSONObject(0);
        ShequTypeActivity feed = Visit.open(ShequTypeActivity.class, from -> ShequTypeActivity.start(from, 20));
        assertTrue(Visit.texts(feed), Visit.shows(feed, post.getString("title")));

        rowOf(feed, post.getString("title")).performClick();
        // The row's click only queues the detail intent, so the detail activity is built from it
        // by hand.
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        ShequDetailActivity detail = Robolectric.buildActivity(ShequDetailActivity.class, next).setup().get();
        assertTrue(Visit.texts(detail), Visit.shows(detail, post.getString("content")));

        // The like count is read from the server right before the tap, and the check compares
        // against likes + 1: a count of 4 before the tap must become 5.
        int likes = Visit.get("community/" + post.getIntValue("id")).getJSONObject("object").getIntValue("likeCount");
        Visit.click(detail, R.id.linea_shoucang);
        assertTrue(Launch.await(() -> Visit.get("community/" + post.getIntValue("id")).getJSONObject("object").getIntValue("likeCount") == likes + 1, 15000));
        // By the time the server shows the new count, the detail screen must already draw it.
        assertEquals(String.valueOf(likes + 1), ((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString());
    }

    @Test
    public void likeTappedTwiceAtOnceInTheFeedShowsWhatTheServerKeeps() {
        SignIn.as("13900000783");
        JSONObject post = Visit.get("community?page=0&limit=10&type=20").getJSONObject("object").getJSONArray("communitys").getJSONObject(0);
        int likes = Visit.get("community/" + post.getIntValue("id")).getJSONObject("object").getIntValue("likeCount");
        ShequTypeActivity feed = Visit.open(ShequTypeActivity.class, from -> ShequTypeActivity.start(from, 20));
        assertTrue(Visit.texts(feed), Visit.shows(feed, post.getString("title")));
        View row = rowOf(feed, post.getString("title"));
        // Two taps in a row, before the first request can answer, must end as a single like. The
        // server count rises by one, not two, and the row stays checked.
        row.findViewById(R.id.lienar_zan).performClick();
        row.findViewById(R.id.lienar_zan).performClick();
        assertTrue(Launch.await(() -> Visit.get("community/" + post.getIntValue("id")).getJSONObject("object").getIntValue("likeCount") == likes + 1, 15000));
        assertTrue(((CheckBox) row.findViewById(R.id.item_product_cart_cb_choose)).isChecked());
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.text_zan_num)).getText().toString());
    }

    @Test
    public void likeTappedOnAPostThatFailedToLoadChangesNothing() {
        SignIn.as("13900000784");
        int id = Visit.get("community?page=0&limit=10&type=20").getJSONObject("object").getJSONArray("communitys").getJSONObject(0).getIntValue("id");
        // Counts the toasts shown so far, so the wait below notices only a new one.
        int toasts = ShadowToast.shownToastCount();
        Launch.withServerDown(() -> {
            ShequDetailActivity detail = Visit.open(ShequDetailActivity.class, from -> ShequDetailActivity.start(from, id));
            // With the server down, the post fails to load and a toast reports it; the like is
            // tapped only after that.
            assertTrue(Launch.await(() -> ShadowToast.shownToastCount() > toasts, 15000));
            Visit.click(detail, R.id.linea_shoucang);
            assertFalse(((CheckBox) detail.findViewById(R.id.item_product_cart_cb_choose)).isChecked());
        });
    }

    @Test
    public void likeThatFailsIsTakenBackOnTheCommentScreen() {
        SignIn.as("13900000782");
        int id = Visit.get("community?page=0&limit=10&type=20").getJSONObject("object").getJSONArray("communitys").getJSONObject(0).getIntValue("id");
        // Kept as a string so it can be compared directly with the drawn count text.
        String likes = Visit.get("community/" + id).getJSONObject("object").getString("likeCount");
        ShequCommentActivity comments = Visit.open(ShequCommentActivity.class, from -> ShequCommentActivity.start(from, id));
        TextView count = (TextView) comments.findViewById(R.id.text_zan_num);
        // Waits for the comment screen to draw the server's count before the failing like is
        // tapped.
        assertTrue(Launch.await(() -> likes.contentEquals(count.getText()), 15000));
        int toasts = ShadowToast.shownToastCount();
        Launch.withServerDown(() -> {
            Visit.click(comments, R.id.linea_shoucang);
            // The result of this wait is not asserted; it only gives the failed request time to
            // answer.
            Launch.await(() -> ShadowToast.shownToastCount() > toasts, 15000);
        });
        // After the failure, the drawn count and the checkbox must be back to their values from
        // before the tap.
        assertEquals(likes, count.getText().toString());
        assertFalse(((CheckBox) comments.findViewById(R.id.item_product_cart_cb_choose)).isChecked());
    }
}
