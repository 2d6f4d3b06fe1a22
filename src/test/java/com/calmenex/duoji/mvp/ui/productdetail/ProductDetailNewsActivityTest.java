/*
 * Exercises the product page under Robolectric against the test server. Each test opens the page
 * in one of two ways: through open, which builds it from a PRODUCT_ID intent and waits up to 20
 * seconds for the product's name, or through skuPopupFrom, which also signs in and taps a footer
 * button to raise the SKU popup. The popup is held in a private field of the page, so popupSubmit
 * and the reopen test reach it by reflection. Results are checked on screen and also on the server
 * through Shopper.api, for favourites, cart lines and coupons.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.VideoPlayerActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: details, favourite, SKU popup to cart or to buy-now. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailNewsActivityTest {

    /** The served name of the product that Shopper.PRODUCT names. */
    private static final String NAME = "亚麻收腰连衣裙";

    /** Opens the page as ProductDetailNewsActivity.start does and waits for the served product's name. */
    private ProductDetailNewsActivity open(String product, String name) {
        Launch.server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailNewsActivity.class);
        intent.putExtra(ProductDetailNewsActivity.PRODUCT_ID, product);
        ProductDetailNewsActivity page = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // If the name never shows, the test fails here with the texts drawn so far as its message.
        assertTrue("detail shown: " + Launch.texts(root), Launch.await(() -> Launch.texts(root).contains(name), 20000));
        return page;
    }

    /** The submit button of the SKU popup that the page opened. */
    /** Signs in, opens the product and taps the button that brings up its SKU popup. */
    private ProductDetailNewsActivity skuPopupFrom(int button) {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT, NAME);
        page.findViewById(button).performClick();
        // A condition that never holds makes Launch.await run out its whole 300 ms timeout, which
        // gives the popup time to show before the caller looks it up.
        Launch.await(() -> false, 300);
        return page;
    }

    /**
     * Reads the page's private popupMenuProductDetailFooter field by reflection and looks the
     * submit button up through the popup, not the activity. The field must already hold the popup,
     * so call this only after skuPopupFrom has raised it.
     */
    private static View popupSubmit(ProductDetailNewsActivity page) throws Exception {
        java.lang.reflect.Field field = ProductDetailNewsActivity.class.getDeclaredField("popupMenuProductDetailFooter");
        field.setAccessible(true);
        return ((razerdp.basepopup.BasePopupWindow) field.get(page)).findViewById(R.id.menu_product_detail_submit);
    }

    @Test
    public void detailShowsEachServedProduct() {
        // name, then the texts drawn: price, and the tag price where it differs (P3001 has none)
        String[][] products = {{Shopper.PRODUCT, NAME, "¥299.0", "359"}, {"P3001", "低帮帆布鞋", "¥159.0"}};
        for (String[] p : products) {
            // The comment total is read from the server before the page opens, and the page must
            // show it in parentheses. A totalCount of 3, for example, has to appear as the text
            // "(3)".
            int comments = Shopper.api("GET", "product/" + p[0] + "/comment", null).getIntValue("totalCount");
            List<String> texts = Launch.texts(open(p[0], p[1]).getWindow().getDecorView());
            // subList(2, p.length) keeps only the price texts: both "¥299.0" and "359" for the
            // first product, and just "¥159.0" for P3001.
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(p).subList(2, p.length)) && texts.contains("(" + comments + ")"));
        }
    }

    @Test
    public void claimedCouponReadsClaimed() {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT, NAME);
        assertTrue(Launch.texts(page.getWindow().getDecorView()).contains("满500减60"));
        page.findViewById(R.id.linear_youhui).performClick();
        // The coupon list is drawn in a popup window, so it is found through the application's
        // latest popup rather than the page's own views.
        View list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycl_coupon);
        // A one-element array lets the lambda hand out the button it found, since a lambda may
        // capture only effectively final locals.
        TextView[] claim = new TextView[1];
        // Waits until the row showing "满500可用" is laid out and its button reads "领取", and only
        // then taps it.
        assertTrue(Launch.await(() -> (claim[0] = claimButton(list, "满500可用")) != null && "领取".contentEquals(claim[0].getText()), 10000));
        claim[0].performClick();
        assertTrue(Launch.await(() -> "已领取".contentEquals(claimButton(list, "满500可用").getText()), 10000));
        // The claim must also reach the server, whose order/coupon/newcount reply then gives a
        // count of 2.
        assertEquals(2, Shopper.api("GET", "order/coupon/newcount", null).getIntValue("count"));
    }

    /** The claim button of the coupon row that shows the text. */
    private static TextView claimButton(View list, String text) {
        // Called to lay out the list so its rows exist as children; the texts it returns are not
        // used here.
        Shopper.laidOutTexts(list);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (Launch.texts(row).contains(text)) {
                return row.findViewById(R.id.text_lingqu);
            }
        }
        // Null when no row shows the text yet, for instance before the coupons have loaded. The
        // caller's await keeps asking until a row appears.
        return null;
    }

    /** Job 8: a picture of the pager opens the picture screen, its video tag the player with the product's video. */
    @Test
    public void picturesOpenTheViewerAndTheVideoTagThePlayer() {
        ProductDetailNewsActivity page = open(Shopper.PRODUCT, NAME);
        ViewPager pictures = page.findViewById(R.id.activity_showphoto_vp_images);
        // Waits until the pager has made at least one page view, since tapping before that would
        // find no child.
        assertTrue(Launch.await(() -> pictures.getChildCount() > 0, 10000));
        View picture = pictures.getChildAt(0);
        picture.performClick();
        assertEquals(ShowPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The video tag is looked up inside the first picture's page view and must be visible
        // before it is tapped.
        View video = picture.findViewById(R.id.image_tag);
        assertTrue(video.isShown());
        video.performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player must receive the video path served with this product as its URL extra.
        assertEquals("video/p1001.mp4", player.getStringExtra(VideoPlayerActivity.URL));
    }

    @Test
    public void favouriteTogglesOnServer() {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT, NAME);
        page.findViewById(R.id.activity_product_detail_footer_favorites).performClick();
        View heart = page.findViewById(R.id.image_checked_shoucang);
        // the heart turns red once the server has answered
        assertTrue(Launch.await(() -> heart.getBackground() != null
                && shadowOf(heart.getBackground()).getCreatedFromResId() == R.mipmap.icon_shoucang_reds, 10000));
        // Right after the first tap, the server holds exactly one favourite for the signed-in
        // user.
        assertEquals(1, Shopper.api("GET", "user/collect/count", null).getIntValue("count"));
        page.findViewById(R.id.activity_product_detail_footer_favorites).performClick();
        // The second tap removes the favourite. The server count of 0 is awaited first, then the
        // icon switching back to icon_shoucang_black.
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/collect/count", null).getIntValue("count") == 0, 10000));
        assertTrue(Launch.await(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.mipmap.icon_shoucang_black, 10000));
    }

    @Test
    public void addToCartThroughSkuPopup() throws Exception {
        ProductDetailNewsActivity page = skuPopupFrom(R.id.activity_product_detail_add_cart);
        popupSubmit(page).performClick();
        // The add request answers asynchronously, so the cart count of 1 and the toast are each
        // awaited rather than checked at once.
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/cart/count", null).getIntValue("count") == 1, 10000));
        assertTrue(Launch.await(() -> "已加入购物车".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        // the added line asks the footer's cart badge for its new count
        TextView badge = page.findViewById(R.id.text_cart_num);
        assertTrue(Launch.await(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()), 10000));
    }

    /** A quantity typed past int's range is held at the stock instead of crashing the page. */
    @Test
    public void overlongQuantityIsHeldAtTheStock() throws Exception {
        ProductDetailNewsActivity page = skuPopupFrom(R.id.activity_product_detail_add_cart);
        // The quantity field is the second child (index 1) of amount_view, which lives in the
        // popup, so it is reached through the root view of the popup's submit button.
        android.widget.EditText field = (android.widget.EditText) ((ViewGroup) popupSubmit(page).getRootView().findViewById(R.id.amount_view)).getChildAt(1);
        // Eleven digits exceed Integer.MAX_VALUE (2147483647), so this text cannot be parsed as an
        // int.
        field.setText("99999999999");
        // The expected value is the stock count in repertorySelect of the served detail; a stock
        // of 50 would leave the field reading "50".
        int stock = Shopper.api("GET", "product/" + Shopper.PRODUCT + "/newDetail", null).getJSONObject("info").getJSONObject("repertorySelect").getIntValue("count");
        assertEquals(String.valueOf(stock), field.getText().toString());
    }

    @Test
    public void buyNowOpensOrderConfirmation() throws Exception {
        ProductDetailNewsActivity page = skuPopupFrom(R.id.activity_product_detail_buy);
        popupSubmit(page).performClick();
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent queued while waiting. The latest toast serves
        // as the failure message, so a refused order shows its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Launch.await(() -> (next[0] = shadowOf(page).peekNextStartedActivity()) != null, 10000));
        assertEquals(OrderCreateActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** A favourite's cart button opens the page with the SKU popup: it opens once, not again on each return. */
    @Test
    public void popupAskedForOpensOnceNotOnReturn() throws Exception {
        Launch.server();
        // The true argument asks start to open the page with the SKU popup raised; the queued
        // intent is then taken back to build the page.
        ProductDetailNewsActivity.start(org.robolectric.RuntimeEnvironment.getApplication(), Shopper.PRODUCT, true);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProductDetailNewsActivity> screen = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(Launch.await(() -> Launch.texts(root).contains(NAME), 20000));
        // Gives the popup the same 300 ms to appear as skuPopupFrom does.
        Launch.await(() -> false, 300);
        java.lang.reflect.Field field = ProductDetailNewsActivity.class.getDeclaredField("popupMenuProductDetailFooter");
        field.setAccessible(true);
        razerdp.basepopup.BasePopupWindow popup = (razerdp.basepopup.BasePopupWindow) field.get(screen.get());
        assertTrue(popup.isShowing());
        popup.dismiss();
        // Runs the page through pause, stop, restart, start and resume, the calls a return to the
        // screen makes. The popup must stay dismissed through all of them.
        screen.pause().stop().restart().start().resume();
        // Launch.await gives false only if isShowing never turns true within 5 seconds, so
        // assertFalse fails if the popup reopens.
        assertFalse(Launch.await(popup::isShowing, 5000));
    }

    @Test
    public void unknownProductShowsServerErrorAndCloses() {
        Launch.server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailNewsActivity.class);
        // The test server has no product for this id, so the detail request fails with the
        // server's error message.
        intent.putExtra(ProductDetailNewsActivity.PRODUCT_ID, "P0000");
        ProductDetailNewsActivity page = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup().get();
        assertTrue(Launch.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog, 10000));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Launch.texts(dialog.getWindow().getDecorView()).toString(),
                Launch.texts(dialog.getWindow().getDecorView()).contains("商品不存在"));
        // Confirming the error dialog must finish the page.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(page.isFinishing());
    }
}
