/*
 * Tests MessageCentorActivity and MessageActivity: a new user's centre must list the welcome
 * coupon message. Clicking the first list item must open MessageActivity showing the welcome text.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.widget.ListView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 68: the message centre and a message list. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentorActivityTest {

    @Test
    public void welcomeMessageIsListedAndOpens() {
        SignedIn.user();
        MessageCentorActivity centre = SignedIn.via(MessageCentorActivity.class, MessageCentorActivity::start);
        // On failure, the message lists the centre's texts.
        assertTrue(Launch.texts(centre.getWindow().getDecorView()).toString(), SignedIn.shows(centre, "新人优惠券已放入你的账户"));
        ListView list = centre.findViewById(R.id.list_all);
        // performItemClick passes the item's view, position and id, just as a tap on the first row
        // would.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        MessageActivity messages = SignedIn.open(MessageActivity.class, SignedIn.started(centre, MessageActivity.class));
        assertTrue(Launch.texts(messages.getWindow().getDecorView()).toString(), SignedIn.shows(messages, "欢迎加入"));
    }
}
