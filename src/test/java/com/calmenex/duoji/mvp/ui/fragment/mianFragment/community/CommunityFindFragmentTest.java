/*
 * Tests the post feed on the search results screen. Searching a post's title must list that post
 * with its author's nickname. For a signed-in user, a like from the feed must raise the row's
 * counter and the server's count by one and mark the post as liked. Expected values come from the
 * first post of the served community feed, and each test ends signed out.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.mvp.ui.activity.SerachResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 69 and 70: the post feed of the search results, and liking a post from it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFindFragmentTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    /** The first post of the community feed, as the replacement serves it. */
    private static JSONObject firstPost() {
        // Each call fetches afresh, so the counts are the server's at the time of the call.
        return Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0);
    }

    private static SerachResultActivity search(String word) {
        // Only the keyword's name is set; it is the text the results screen searches for.
        KeyWordBean keyword = new KeyWordBean();
        keyword.setName(word);
        return Visit.open(SerachResultActivity.class, from -> SerachResultActivity.start(from, keyword));
    }

    @Test
    public void searchingAPostTitleListsThatPost() {
        Launch.server();
        JSONObject post = firstPost();
        SerachResultActivity results = search(post.getString("title"));
        RecyclerView feed = (RecyclerView) results.findViewById(R.id.fragment_discover_rv_essay);
        // The feed fills asynchronously, so the title is polled for up to 15 seconds.
        assertTrue(Visit.texts(results), Launch.await(() -> Launch.texts(feed).contains(post.getString("title")), 15000));
        // Once the title shows, the author's nickname must be in the feed too.
        assertTrue(Launch.texts(feed).toString(), Launch.texts(feed).contains(post.getString("userNickName")));
    }

    @Test
    public void likingAPostInTheFeedCountsOnTheServer() {
        SignIn.as("13900000701");
        JSONObject post = firstPost();
        SerachResultActivity results = search(post.getString("title"));
        RecyclerView feed = (RecyclerView) results.findViewById(R.id.fragment_discover_rv_essay);
        assertTrue(Visit.texts(results), Launch.await(() -> Launch.texts(feed).contains(post.getString("title")), 15000));
        // The first row is the post found above, so its like control is tapped.
        feed.getChildAt(0).findViewById(R.id.linear_zan).performClick();
        // The expected counter is one above the served count; a post served with 7 likes must read
        // 8.
        String liked = String.valueOf(post.getIntValue("likeCount") + 1);
        assertTrue(Launch.await(() -> liked.equals(((TextView) feed.getChildAt(0).findViewById(R.id.text_zan_num)).getText().toString()), 15000));
        // The post is fetched again to confirm the like is stored on the server and flagged for
        // this user.
        JSONObject held = Visit.get("community/v2/" + post.getIntValue("id")).getJSONObject("object").getJSONObject("forum");
        assertTrue(held.getBooleanValue("isLike"));
        assertEquals(post.getIntValue("likeCount") + 1, held.getIntValue("likeCount"));
    }
}
