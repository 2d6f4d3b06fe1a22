/*
 * Tests UserCommunityActivity and the screens it opens: the follower list, the following list and
 * the liked posts. `tapFollow` waits for the follow button's label, then taps it and waits for the
 * new label. Counts and lists are read back through freshly opened screens. Note paging is checked
 * by posting eleven notes, failing one pull-up with the server down, and then pulling again.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.adapter.CommunityUserAdapter;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.usercenter.CollectFensActivity;
import com.calmenex.duoji.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 65, 66 and 67: a community page, its following/followers lists, and the posts a user liked. */
@RunWith(RobolectricTestRunner.class)
public class UserCommunityActivityTest {

    private static void assertShows(Activity screen, String text) {
        // On failure, the message lists every text on the screen.
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    /** Once the profile has labelled the follow button, taps it and waits until it shows the given label. */
    private static void tapFollow(UserCommunityActivity page, int label) {
        TextView button = page.findViewById(R.id.text_isguanzu);
        // The button is unlabelled until the profile answers. Tapping before then would act on an
        // unknown follow state.
        assertTrue(Launch.await(() -> button.getText().length() > 0, 15000));
        page.findViewById(R.id.linear_isguanzu).performClick();
        assertTrue(Launch.await(() -> page.getString(label).equals(button.getText().toString()), 15000));
    }

    @Test
    public void followedAuthorListsTheNewFollower() {
        // SignedIn.user returns the new user's phone number. The follower list names the user
        // after part of it.
        String phone = SignedIn.user();
        UserCommunityActivity page = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, 11));
        assertShows(page, "林间小鹿");
        assertShows(page, "亚麻裙的夏天");
        tapFollow(page, R.string.attention_ok_btn);
        page.findViewById(R.id.linear_fans).performClick();
        CollectFensActivity fans = SignedIn.open(CollectFensActivity.class, SignedIn.started(page, CollectFensActivity.class));
        // The follower's display name is the prefix followed by the phone number from its eighth
        // character on.
        assertShows(fans, "用户" + phone.substring(7));
    }

    @Test
    public void secondTapUnfollows() {
        SignedIn.user();
        UserCommunityActivity page = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, 13));
        // User 13 starts unfollowed, so the first tap follows and the second unfollows.
        assertShows(page, page.getString(R.string.attention_btn));
        tapFollow(page, R.string.attention_ok_btn);
        tapFollow(page, R.string.attention_btn);
        // Reopening reloads the profile from the server, so the fan count reflects the stored
        // state rather than the button.
        UserCommunityActivity again = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, 13));
        TextView fans = again.findViewById(R.id.text_fans_num);
        assertTrue(Launch.await(() -> "0".equals(fans.getText().toString()), 15000));
    }

    /** A load-more that fails is retried by the next pull, which brings the second page once. */
    @Test
    public void secondPageOfNotesLoadsAfterAFailedPull() {
        SignedIn.user();
        // Eleven notes: one more than the first page, which the wait below shows holds ten.
        for (int i = 0; i < 11; i++) {
            Shopper.api("POST", "community/v2/publishForum", JSON.parseObject(
                    "{\"title\":\"笔记" + i + "\",\"pictures\":[{\"url\":\"a.jpg\",\"width\":300,\"height\":400,\"seq\":0}]}"));
        }
        int me = UserMode.getInstance().getUser().getId();
        UserCommunityActivity page = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, me));
        RecyclerView list = page.findViewById(R.id.recycler_community);
        View spring = page.findViewById(R.id.refresh_public_view);
        // The adapter's own list is read live, so waits see rows as they arrive.
        List<CommunityNewBean> notes = ((CommunityUserAdapter) list.getAdapter()).getData();
        assertTrue(Launch.await(() -> notes.size() == 10, 15000));
        Launch.withServerDown(() -> {
            pullUpAtTheEnd(spring, list);
            // With the server down the pull fails. The wait lasts until the list is back at its
            // resting top.
            assertTrue(Launch.await(() -> list.getTop() == 0, 15000));
        });
        pullUpAtTheEnd(spring, list);
        assertTrue(Launch.await(() -> notes.size() > 10, 15000));
        Set<String> titles = new HashSet<>();
        for (CommunityNewBean note : notes) {
            titles.add(note.getTitle());
        }
        // Exactly eleven, with eleven distinct titles, so the retry neither missed the eleventh
        // note nor added a page twice.
        assertEquals(11, notes.size());
        assertEquals(11, titles.size());
    }

    private static void pullUpAtTheEnd(View spring, RecyclerView list) {
        // The list scrolls by one height at a time until it cannot move further down, so the
        // pull-up starts from the end.
        assertTrue(Launch.await(() -> {
            list.scrollBy(0, list.getHeight());
            return !list.canScrollVertically(1);
        }, 15000));
        assertTrue(Launch.pullUp(spring, list));
    }

    @Test
    public void followingListShowsWhomTheUserFollows() {
        SignedIn.user();
        // "ATTENTION" opens the list of users that user 11 follows.
        assertShows(SignedIn.via(CollectFensActivity.class, host -> CollectFensActivity.start(host, "ATTENTION", 11)), "阿柚");
    }

    /** The like count on a community page opens the liked posts; they pass through DataService (image sizes for the waterfall) before they show. */
    @Test
    public void likedPostsOfAUserAreShown() {
        SignedIn.user();
        UserCommunityActivity page = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, 12));
        page.findViewById(R.id.linear_praise).performClick();
        CollectParseActivity liked = SignedIn.open(CollectParseActivity.class, SignedIn.started(page, CollectParseActivity.class));
        // As in the collection test, the started DataService intent is captured and run by hand,
        // because Robolectric does not run it.
        Intent[] sizes = new Intent[1];
        assertTrue(Launch.await(() -> (sizes[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 15000));
        Robolectric.buildIntentService(DataService.class, sizes[0]).create().handleIntent();
        assertShows(liked, "亚麻裙的夏天");
        // the page's own loads, sent as it opened, have answered: the profile and the posts
        assertShows(page, "阿柚");
        assertShows(page, "开衫怎么搭");
    }
}
