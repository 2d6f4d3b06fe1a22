/*
 * Tests FriendMessageActivity in comment mode. One account posts a note, a second account leaves
 * two comments on it, and then the author opens the messages. A reply typed after tapping a row's
 * reply control must be stored under that row's comment only, and tapping the row must open that
 * comment. With no comments, send leaves the screen open and keeps the typed text.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.community.CommentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 68: a reply from the comment messages lands under the comment of the tapped row, and the row opens that comment. */
@RunWith(RobolectricTestRunner.class)
public class FriendMessageActivityTest {

    /**
     * Reads the stored replies of one comment on one post as JSON text, so the test can search it
     * for the reply.
     */
    private static String replies(int comment, int post) {
        return Shopper.api("GET", "community/v2/singleCommentList/" + post + "/" + comment, null).toJSONString();
    }

    @Test
    public void replyToTheSecondCommentLandsUnderIt() {
        // Shopper.login returns the account it created, so the test can switch back to it later.
        String author = Shopper.login();
        int post = Shopper.api("POST", "community/v2/publishForum", JSON.parseObject(
                "{\"title\":\"通勤穿搭\",\"pictures\":[{\"url\":\"a.jpg\",\"width\":300,\"height\":400,\"seq\":0}]}")).getIntValue("id");
        // A second login switches to another account, which comments on the author's note.
        Shopper.login();
        int[] comments = new int[2];
        for (int i = 0; i < 2; i++) {
            comments[i] = Shopper.api("POST", "community/v2/publishForumComment",
                    JSON.parseObject("{\"forumId\":" + post + ",\"content\":\"评论" + i + "\"}")).getIntValue("id");
        }
        // Back as the author, who receives the comment messages.
        SignIn.as(author);
        FriendMessageActivity messages = SignedIn.via(FriendMessageActivity.class, host -> FriendMessageActivity.start(host, FriendMessageActivity.COMMENT));
        assertTrue(SignedIn.shows(messages, "评论0"));
        // newest first: the second row is the first comment
        Shopper.laidOutTexts(messages.getWindow().getDecorView());
        RecyclerView rows = messages.findViewById(R.id.recycler_fens);
        // Rows are newest first, so position 1 holds the first comment, comments[0].
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_more_comment).performClick();
        SignedIn.type(messages, R.id.edit_input, "谢谢");
        messages.findViewById(R.id.text_ok).performClick();
        assertTrue(Launch.await(() -> replies(comments[0], post).contains("谢谢"), 15000));
        // The input is cleared once the reply has gone.
        assertTrue(Launch.await(() -> ((EditText) messages.findViewById(R.id.edit_input)).length() == 0, 15000));
        // The other comment must not have received the reply.
        assertFalse(replies(comments[1], post).contains("谢谢"));
        // The same row now opens the comment it belongs to.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        CommentDetailActivity detail = SignedIn.open(CommentDetailActivity.class, SignedIn.started(messages, CommentDetailActivity.class));
        assertTrue(Visit.texts(detail), SignedIn.shows(detail, "评论0"));
    }

    @Test
    public void sendWithNoCommentToReplyToSendsNothing() {
        SignedIn.user();
        FriendMessageActivity messages = SignedIn.via(FriendMessageActivity.class, host -> FriendMessageActivity.start(host, FriendMessageActivity.COMMENT));
        // A new user has no comment messages, so the empty-list text shows.
        assertTrue(SignedIn.shows(messages, "暂时还没有评论君来访，好忧伤~"));
        SignedIn.type(messages, R.id.edit_input, "谢谢");
        messages.findViewById(R.id.text_ok).performClick();
        assertFalse(messages.isFinishing());
        // With nothing to reply to, the typed text stays in the input.
        assertTrue(SignedIn.shows(messages, "谢谢"));
    }
}
