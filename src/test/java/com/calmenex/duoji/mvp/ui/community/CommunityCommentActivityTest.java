/*
 * Drives the community comment list and the comment detail page against the served API. Each test
 * signs in by phone number, takes the first post from community/v2 and seeds comments or replies
 * through Visit.post. It then switches user where needed and opens a page. The results are checked
 * both on screen and on the server through heldComments and newestReply. signOut runs after every
 * test, so no test starts with the previous test's user.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.adapter.CommunityCommentNestAdapter;
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 72: commenting on a post in its comment list, then deleting one's own comment there; replying
 * to another's comment on its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityCommentActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    /**
     * Reads the first page of the post's comments, up to 50 of them, from
     * object.forumComment.list. Comments past the 50th are not seen.
     */
    private static JSONArray heldComments(int post) {
        return Visit.get("community/v2/forumCommentList?forumId=" + post + "&page=0&limit=50")
                .getJSONObject("object").getJSONObject("forumComment").getJSONArray("list");
    }

    /** Taps the listed comment with the text, which opens its menu. */
    private static void tapRow(RecyclerView list, String text) {
        // Checks only the rows currently laid out as children, so the comment must already be on
        // screen. Every row with matching text is clicked, and nothing happens if none matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tvCommentContent);
            if (text.equals(content.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
    }

    /** Scrolls the list to the comment with the text, as the user does, and gives its row. */
    private static View rowOf(RecyclerView list, String text) {
        // Walks every adapter position, scrolls it into view, and waits up to 5 seconds for its
        // holder, so rows off screen are found too. It fails with an AssertionError if no row has
        // the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // An effectively final copy of i for the lambdas.
            int at = i;
            list.scrollToPosition(at);
            assertTrue(Launch.await(() -> list.findViewHolderForAdapterPosition(at) != null, 5000));
            View row = list.findViewHolderForAdapterPosition(at).itemView;
            // contentEquals compares the characters of the CharSequence, so styled text still
            // matches.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tvCommentContent)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The newest reply held under the comment with the text, or null. */
    private static String newestReply(int post, String text) {
        // Looks only at top-level comments and reads the content of their single forumCommentExt
        // object. It gives null when the comment has no forumCommentExt or no comment has the
        // text.
        for (Object o : heldComments(post)) {
            JSONObject comment = (JSONObject) o;
            if (text.equals(comment.getString("content"))) {
                return comment.getJSONObject("forumCommentExt") == null ? null : comment.getJSONObject("forumCommentExt").getString("content");
            }
        }
        return null;
    }

    @Test
    public void replyGoesToTheChosenCommentAfterLikingAnother() {
        SignIn.as("13900000724");
        // The post is the first entry of forumResponses on the first page of ten.
        int post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        String asked = "这件有加绒款吗", liked = "颜色和图片一样";
        // Both comments are seeded by one user, so the signed-in user below replies to somebody
        // else's comments.
        Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=" + asked);
        Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=" + liked);
        SignIn.as("13900000725");
        CommunityCommentActivity comments = Visit.open(CommunityCommentActivity.class, from -> CommunityCommentActivity.start(from, post));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.comment_recycler);
        assertTrue(Launch.await(() -> list.getAdapter().getItemCount() >= 2, 15000));
        // text_back on the asked comment makes it the reply target. The like on the other row must
        // not change that target.
        rowOf(list, asked).findViewById(R.id.text_back).performClick();
        rowOf(list, liked).findViewById(R.id.linear_zan).performClick();
        // Waits until the like count on the liked row reads 1, so the like has been handled before
        // the reply is sent.
        assertTrue(Launch.await(() -> "1".contentEquals(((TextView) rowOf(list, liked).findViewById(R.id.text_zan_num)).getText()), 15000));
        String reply = "有的，下周上新";
        ((EditText) comments.findViewById(R.id.edit_input)).setText(reply);
        Visit.click(comments, R.id.text_ok);
        assertTrue(Launch.await(() -> reply.equals(newestReply(post, asked)), 15000));
        // The reply must not also be stored under the liked comment.
        assertEquals(null, newestReply(post, liked));
    }

    @Test
    public void ownCommentIsListedThenDeleted() {
        SignIn.as("13900000721");
        int post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        CommunityCommentActivity comments = Visit.open(CommunityCommentActivity.class, from -> CommunityCommentActivity.start(from, post));
        String text = "袖口做工很细致";
        ((EditText) comments.findViewById(R.id.edit_input)).setText(text);
        Visit.click(comments, R.id.text_ok);
        // The comment is first confirmed on the server, then in the list on screen.
        assertTrue(Launch.await(() -> heldComments(post).toJSONString().contains(text), 15000));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.comment_recycler);
        assertTrue(Launch.texts(list).toString(), Launch.await(() -> Launch.texts(list).contains(text), 15000));
        tapRow(list, text);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        // text_one is the menu's first entry, which here deletes the signed-in user's own comment.
        // The page must stay open afterwards.
        menu.findViewById(R.id.text_one).performClick();
        assertTrue(Launch.await(() -> !heldComments(post).toJSONString().contains(text), 15000));
        assertTrue(Launch.await(() -> !Launch.texts(list).contains(text), 15000));
        assertFalse(comments.isFinishing());
    }

    @Test
    public void replyToAnothersCommentIsListedUnderIt() {
        SignIn.as("13900000722");
        int post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        String text = "尺码偏大吗";
        Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=" + text);
        SignIn.as("13900000723");
        CommunityCommentActivity comments = Visit.open(CommunityCommentActivity.class, from -> CommunityCommentActivity.start(from, post));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.comment_recycler);
        assertTrue(Launch.texts(list).toString(), Launch.await(() -> Launch.texts(list).contains(text), 15000));
        tapRow(list, text);
        // The row's menu offers 回复, which opens CommentDetailActivity. Its intent is taken from
        // what the comment list started.
        SignedIn.tapInDialog("回复");
        CommentDetailActivity detail = SignedIn.open(CommentDetailActivity.class, SignedIn.started(comments, CommentDetailActivity.class));
        assertTrue(Visit.texts(detail), Visit.shows(detail, text));
        String reply = "正常尺码就好";
        ((EditText) detail.findViewById(R.id.edit_input)).setText(reply);
        Visit.click(detail, R.id.text_ok);
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.recycler_comment);
        // The failure message lists all texts, but the condition only looks at laid-out texts.
        assertTrue(Launch.texts(replies).toString(), Launch.await(() -> Shopper.laidOutTexts(replies).toString().contains(reply), 15000));
        // the send also has the comment list behind reload, which previews the reply under the comment
        assertTrue(Launch.texts(list).toString(), Launch.await(() -> Shopper.laidOutTexts(list).toString().contains(reply), 15000));
    }

    @Test
    public void pullingUpAddsTheNextRepliesOnce() {
        SignIn.as("13900000726");
        int post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        // The new comment's id comes from object.id of the publish answer and becomes the
        // parentCommentId of the replies.
        int comment = Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=有其他颜色吗").getJSONObject("object").getIntValue("id");
        SignIn.as("13900000727");
        // Eleven replies, 还有米色0 to 还有米色10, one more than the ten the detail page shows before a
        // pull-up.
        for (int i = 0; i < 11; i++) {
            Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=还有米色" + i + "&parentCommentId=" + comment);
        }
        CommentDetailActivity detail = Visit.open(CommentDetailActivity.class, from -> CommentDetailActivity.start(from, post, comment));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_comment);
        List<CommunityCommentNewBean.ForumCommentExtBean> replies = ((CommunityCommentNestAdapter) list.getAdapter()).getData();
        assertTrue(Launch.await(() -> replies.size() == 10, 15000));
        // Scrolls by a screen height until the list cannot scroll down further, since the pull-up
        // must start at the end of the list.
        assertTrue(Launch.await(() -> {
            list.scrollBy(0, list.getHeight());
            return !list.canScrollVertically(1);
        }, 15000));
        assertTrue(Launch.pullUp(detail.findViewById(R.id.refresh_public_view), list));
        // Ten replies plus the one next reply makes 11. A repeated first page would raise the
        // count, and a repeat would leave fewer than 11 distinct texts, so both sizes are checked.
        assertTrue(Launch.await(() -> replies.size() > 10, 15000));
        Set<String> texts = new HashSet<>();
        for (CommunityCommentNewBean.ForumCommentExtBean reply : replies) {
            texts.add(reply.getContent());
        }
        assertEquals(11, replies.size());
        assertEquals(11, texts.size());
    }

    @Test
    public void mentionInAReplyOpensTheMentionedUser() {
        SignIn.as("13900000724");
        int post = Visit.get("community/v2?page=0&limit=10").getJSONObject("object").getJSONArray("forumResponses").getJSONObject(0).getIntValue("id");
        JSONObject comment = Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=面料透气吗").getJSONObject("object");
        SignIn.as("13900000725");
        Visit.post("community/v2/publishForumComment", "forumId=" + post + "&content=很透气&parentCommentId=" + comment.getIntValue("id"));
        CommentDetailActivity detail = Visit.open(CommentDetailActivity.class, from -> CommentDetailActivity.start(from, post, comment.getIntValue("id")));
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.recycler_comment);
        // A reply is shown as 回复: @, then the parent comment author's nickName, a space, and the
        // reply text.
        String reply = "回复: @" + comment.getString("nickName") + " 很透气";
        assertTrue(Launch.texts(replies).toString(), Launch.await(() -> Shopper.laidOutTexts(replies).contains(reply), 15000));
        for (int i = 0; i < replies.getChildCount(); i++) {
            TextView content = (TextView) replies.getChildAt(i).findViewById(R.id.tvCommentContent);
            // Only rows with a content view whose text is the reply are used, and the first
            // ClickableSpan over the whole text is triggered.
            if (content != null && reply.equals(content.getText().toString())) {
                ((Spanned) content.getText()).getSpans(0, reply.length(), ClickableSpan.class)[0].onClick(content);
            }
        }
        Intent profile = SignedIn.started(detail, UserCommunityActivity.class);
        // The profile intent must carry the parent comment author's userId. A missing extra reads
        // as 0.
        assertEquals(comment.getIntValue("userId"), profile.getIntExtra("userId", 0));
    }
}
