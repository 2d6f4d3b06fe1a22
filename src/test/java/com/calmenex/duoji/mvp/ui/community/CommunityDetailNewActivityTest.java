/*
 * Tests a post's detail page against the served feed. The first post of the feed supplies the id
 * to open and the expected nickname and title. Tapping the collect control is then checked twice:
 * once on the page's counter and once in the server's copy of the post. Each test signs a user in,
 * and the @After hook signs out so the next test starts as a guest.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 71: a post's own page, with its author, text and counts, and collecting it there. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailNewActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    @Test
    public void postPageShowsThePostAndCollectsIt() {
        SignIn.as("13900000711");
        // The first post of the first page of ten is the one under test, and its served fields are
        // the expected values.
        JSONObject post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0);
        int id = post.getIntValue("id");
        CommunityDetailNewActivity page = Visit.open(CommunityDetailNewActivity.class, from -> CommunityDetailNewActivity.start(from, id));
        assertTrue(Visit.texts(page), Visit.shows(page, post.getString("userNickName")));
        assertTrue(Visit.texts(page), Visit.shows(page, post.getString("title")));

        // The count is read before the tap so the check is relative; a post served with 4 collects
        // must read 5 afterwards.
        int collected = post.getIntValue("collectCount");
        Visit.click(page, R.id.linear_shoucang);
        TextView count = (TextView) page.findViewById(R.id.text_shoucang_num);
        // The counter only changes after the server answers, so this polls for up to 15 seconds.
        // If it fails, the message shows the counter's last text.
        assertTrue(count.getText().toString(), Launch.await(() -> String.valueOf(collected + 1).equals(count.getText().toString()), 15000));
        // The post is fetched again so the collect is confirmed as stored on the server, not only
        // drawn on the page.
        JSONObject held = Visit.get("community/v2/" + id).getJSONObject("object").getJSONObject("forum");
        assertTrue(held.getBooleanValue("isCollect"));
        assertEquals(collected + 1, held.getIntValue("collectCount"));
    }
}
