/*
 * Opens the in-app web page with a url extra and a ShareBean under the SHARE key, so its share
 * button shows. Tapping the button shows the sheet held in PublicShare's static popupWindow. The
 * copy-link item closes the sheet and puts the target address on the clipboard. A second share
 * followed by the WeChat friend item only shows a toast, because no WeChat client is installed in
 * the test environment.
 */
package com.calmenex.duoji.mvp.ui.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing a page from its share button: the share sheet, copying the link, and WeChat absent here. */
@RunWith(RobolectricTestRunner.class)
public class PublicShareTest {

    @Test
    public void shareSheetCopiesTheLinkAndReportsMissingWechat() {
        ShareBean bean = new ShareBean();
        bean.setTitle("春季上新");
        bean.setContent("亚麻连衣裙");
        bean.setTargetUrl("https://m.shop.example/activity/spring");
        bean.setShareId(1);
        // The target is named by package string and class name, not by a Context.
        Intent intent = new Intent().setClassName("com.calmenex.duoji", LoadUrlActivity.class.getName())
                .putExtra("url", "https://m.shop.example/activity/spring").putExtra("SHARE", bean);
        LoadUrlActivity page = Robolectric.buildActivity(LoadUrlActivity.class, intent).setup().get();

        View share = page.findViewById(R.id.image_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // popupWindow is a static field, so the test reads the shown sheet straight from
        // PublicShare.
        assertTrue(PublicShare.popupWindow.isShowing());
        View sheet = PublicShare.popupWindow.getContentView();

        sheet.findViewById(R.id.item_lianjie).performClick();
        // The condition never holds and the result is ignored, so the call only lets 200 ms pass
        // while the sheet closes.
        Launch.await(() -> false, 200);
        assertFalse(PublicShare.popupWindow.isShowing());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the ShareBean's targetUrl, which here equals the url extra.
        assertEquals("https://m.shop.example/activity/spring", clipboard.getText().toString());

        share.performClick();
        // The sheet is read from the static field again after the second tap, not from the earlier
        // sheet variable.
        PublicShare.popupWindow.getContentView().findViewById(R.id.item_share_wechat_friend).performClick();
        assertEquals("您没有安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());
    }
}
