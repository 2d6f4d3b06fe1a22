/*
 * Opens the contact page on its own and checks that its order entry starts FeedBackActivity with
 * TYPE set to ORDER. It then builds the old order detail activity without extras and checks that
 * its page shows 详情.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.UserOrderDetailActivity;
import com.calmenex.duoji.mvp.ui.usercenter.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old contact page (orphan, opened directly) and the old order detail stub. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerActivityTest {

    @Test
    public void orderEntryOpensOrderFeedback() {
        ContactCustomerActivity page = Robolectric.buildActivity(ContactCustomerActivity.class).setup().get();
        page.findViewById(R.id.text_order).performClick();
        // The contact page starts the next activity straight from the click, so there is no wait
        // before reading it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER", next.getStringExtra("TYPE"));
        // The old order detail is built with no intent extras at all and must still open and show
        // 详情.
        UserOrderDetailActivity old = Robolectric.buildActivity(UserOrderDetailActivity.class).setup().get();
        assertTrue(Launch.texts(old.getWindow().getDecorView()).contains("详情"));
    }
}
