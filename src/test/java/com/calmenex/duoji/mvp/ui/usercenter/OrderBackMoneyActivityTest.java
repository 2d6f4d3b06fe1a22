/*
 * Tests the refund page for a paid order that has not shipped. Confirming with no reason must give
 * a toast; after a reason is chosen, the server must move the order to its refund state. The
 * public static helpers tap, reasonsLoaded and chooseReason are also used by
 * OrderDetailNewActivityTest, whose cancel flow uses the same kind of reason popup.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refund of a paid order before shipment: a reason is required, then the server refunds. */
@RunWith(RobolectricTestRunner.class)
public class OrderBackMoneyActivityTest {

    /** Taps a view that the user sees. */
    public static void tap(View view) {
        // Asserting isShown first makes a hidden control fail by its resource name, instead of a
        // click on an invisible view silently passing.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is not shown", view.isShown());
        view.performClick();
    }

    /** Waits for the page's reason list, which its reason popup is built with on the first tap. */
    public static boolean reasonsLoaded(Activity page) {
        // Polls for up to 10 seconds until the page's private resonList field is non-null.
        return Launch.await(() -> {
            try {
                java.lang.reflect.Field field = page.getClass().getDeclaredField("resonList");
                field.setAccessible(true);
                return field.get(page) != null;
            } catch (ReflectiveOperationException e) {
                // A missing or unreadable field fails the test at once instead of being polled
                // until the wait times out.
                throw new AssertionError(e);
            }
        }, 10000);
    }

    /** In the reason popup that is up, taps the row of the reason, then the popup's OK. */
    public static void chooseReason(String reason) {
        // Uses the popup window Robolectric saw open last, which must be the reason popup the
        // caller has just raised.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        assertTrue(Launch.await(() -> {
            popup.findViewsWithText(found, reason, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000));
        // The row is the parent of the matching text view; the first match is used.
        tap((View) found.get(0).getParent());
        tap(popup.findViewById(R.id.text_ok));
    }

    @Test
    public void refundNeedsReasonThenRefunds() {
        Shopper.login();
        String no = Shopper.paidOrder("P3001", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderBackMoneyActivity.class);
        intent.putExtra("ORDERNO", no);
        intent.putExtra("PHONE", "13800001111");
        intent.putExtra("NAME", "王小明");
        OrderBackMoneyActivity page = Robolectric.buildActivity(OrderBackMoneyActivity.class, intent).setup().get();
        // Confirming before any reason is chosen must leave only the prompt toast.
        tap(page.findViewById(R.id.text_ok));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // The reasons must be loaded before the first tap on the reason view, since that tap
        // builds the popup from them.
        assertTrue(reasonsLoaded(page));
        tap(page.findViewById(R.id.text_reason));
        chooseReason("拍错了");
        tap(page.findViewById(R.id.text_ok));
        assertTrue(Launch.await(() -> Shopper.orderOnServer(no).getIntValue("status") == 15, 10000));
        assertTrue(Launch.await(() -> "申请退款成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
    }
}
