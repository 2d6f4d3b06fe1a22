/*
 * Checks the community's rules through the UI and the served API. Publishing a note is refused
 * first for a missing title, then for a missing picture. A guest's like in the search feed opens
 * login and leaves the server count alone. A comment like toggles on the server with a tap
 * debounce. Server state is read back through Visit, and every test ends signed out.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.activity.SerachResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The community's gates and toggles: what a note needs, what a guest may do, and comment likes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    /**
     * Each call fetches the feed afresh, so a later call sees the server's current counts rather
     * than the values from the start of the test.
     */
    private static JSONObject firstPost() {
        return Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0);
    }

    @Test
    public void noteNeedsATitleAndAPicture() {
        SignIn.as("13900000732");
        // Empties the app-wide list of chosen pictures, so a picture left over from another test
        // cannot satisfy the picture check.
        DuoJiApp.getInstance().cleanImageData();
        SendCommunityNewActivity send = Visit.open(SendCommunityNewActivity.class, SendCommunityNewActivity::start);
        // With every field empty, the title check comes first, so the first prompt must be the
        // title one.
        Visit.click(send, R.id.text_ok);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.edit_title)).setText("一件开衫三种穿法");
        ((EditText) send.findViewById(R.id.edit_content)).setText("通勤、周末和旅行");
        // Title and content are now filled in, so only the missing picture remains to be reported.
        Visit.click(send, R.id.text_ok);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // A refused note keeps the screen open.
        assertFalse(send.isFinishing());
    }

    @Test
    public void guestLikeInTheFeedAsksForLoginAndSendsNothing() {
        // Signing out again here makes sure the tap below is made as a guest, whatever state
        // earlier tests left behind.
        Visit.signOut();
        JSONObject post = firstPost();
        KeyWordBean keyword = new KeyWordBean();
        keyword.setName(post.getString("title"));
        SerachResultActivity results = Visit.open(SerachResultActivity.class, from -> SerachResultActivity.start(from, keyword));
        RecyclerView feed = (RecyclerView) results.findViewById(R.id.fragment_discover_rv_essay);
        assertTrue(Visit.texts(results), Launch.await(() -> Launch.texts(feed).contains(post.getString("title")), 15000));
        // The first visible row is taken to be the searched post, which the wait above found by
        // its title.
        feed.getChildAt(0).findViewById(R.id.linear_zan).performClick();
        // A guest's like opens the login screen instead of sending the like.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        // A condition that never holds turns this into a one-second pause, giving any stray
        // request time to reach the server before the count is compared.
        Launch.await(() -> false, 1000);
        assertEquals(post.getIntValue("likeCount"), firstPost().getIntValue("likeCount"));
    }

    @Test
    public void commentLikeTogglesOnTheServer() {
        SignIn.as("13900000722");
        int post = firstPost().getIntValue("id");
        String text = "想看同款的米白色";
        // The comment is posted straight through the API, so the comment page has a known row to
        // find.
        assertEquals("ok", Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=" + text).getString("result"));
        CommunityCommentActivity comments = Visit.open(CommunityCommentActivity.class, from -> CommunityCommentActivity.start(from, post));
        assertTrue(Visit.texts(comments), Visit.shows(comments, text));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.comment_recycler);
        // The loop keeps the last row whose text matches. contentEquals is used because getText
        // returns a CharSequence.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvCommentContent)).getText())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        TextView likes = (TextView) row.findViewById(R.id.text_zan_num);
        // a second tap within a second of the first is dropped; after that a tap takes the like back
        row.findViewById(R.id.linear_zan).performClick();
        row.findViewById(R.id.linear_zan).performClick();
        // Two taps in quick succession must count once. The wait needs both the row's counter and
        // the server's count to read 1.
        assertTrue(Launch.await(() -> "1".contentEquals(likes.getText()) && likeCount(post, text) == 1, 15000));
        // Waits 1.2 seconds, longer than the one-second window, so the next tap is not dropped.
        // The next line also confirms that the dropped tap did not undo the like.
        Launch.await(() -> false, 1200);
        assertEquals(1, likeCount(post, text));
        // A tap on an already liked comment takes the like back, so both counts return to 0.
        row.findViewById(R.id.linear_zan).performClick();
        assertTrue(Launch.await(() -> "0".contentEquals(likes.getText()) && likeCount(post, text) == 0, 15000));
    }

    /**
     * Finds the comment by its exact text in the first fifty comments of the post and returns its
     * like count.
     */
    private static int likeCount(int post, String text) {
        for (Object o : Visit.get("community/v2/forumCommentList?forumId=" + post + "&page=0&limit=50")
                .getJSONObject("object").getJSONObject("forumComment").getJSONArray("list")) {
            if (text.equals(((JSONObject) o).getString("content"))) {
                return ((JSONObject) o).getIntValue("commentLikeCount");
            }
        }
        // -1 means the comment was not found. It never equals the 0 or 1 the waits expect, so a
        // missing comment makes them time out.
        return -1;
    }
}
