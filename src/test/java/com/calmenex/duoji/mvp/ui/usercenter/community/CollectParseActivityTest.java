/*
 * Tests CollectParseActivity, opened from the collect count on the signed-in user's own community
 * page. The test first collects another user's post through CommunityLikeController, with a
 * recording view, and waits for its success callback. It then opens the collection, runs
 * DataService by hand for the intent the screen started, and expects the collected post to show.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 67: the posts a user collected, opened from the collect count on the user's community page. */
@RunWith(RobolectricTestRunner.class)
public class CollectParseActivityTest {

    @Test
    public void collectedPostShowsInTheCollection() {
        SignedIn.user();
        // Takes the id of the first post in user 12's listing, from the forumResponses array.
        int post = Shopper.api("GET", "community/v2?forumUserId=12", null).getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        // collect the post as a post's collect button does (false: not collected yet)
        Map<String, Object> calls = new ConcurrentHashMap<>();
        // The recorder is a CommunityLikeView that stores each callback by method name in `calls`.
        new CommunityLikeController(SignIn.recorder(CommunityLikeView.class, calls)).setCollect(post, false);
        // SignIn.await waits until the success callback has been recorded, so the collect is
        // stored before the page is opened.
        assertNotNull(SignIn.await(calls, "setCollectOnSuccess"));
        // The signed-in user's own id opens their own community page, where their collection count
        // is.
        int me = UserMode.getInstance().getUser().getId();
        UserCommunityActivity page = SignedIn.via(UserCommunityActivity.class, host -> UserCommunityActivity.start(host, me));
        page.findViewById(R.id.linear_collect).performClick();
        CollectParseActivity collection = SignedIn.open(CollectParseActivity.class, SignedIn.started(page, CollectParseActivity.class));
        // the rows pass through DataService (image sizes for the waterfall) before they show
        Intent[] sizes = new Intent[1];
        // The one-element array lets the lambda hand back the intent it captures, because a
        // captured local must be effectively final.
        assertTrue(Launch.await(() -> (sizes[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 15000));
        // Robolectric does not run started services, so DataService is built with that intent and
        // its work runs here on this thread.
        Robolectric.buildIntentService(DataService.class, sizes[0]).create().handleIntent();
        assertTrue(Launch.texts(collection.getWindow().getDecorView()).toString(), SignedIn.shows(collection, "开衫怎么搭"));
    }
}
