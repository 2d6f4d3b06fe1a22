package com.calmenex.duoji.mvp.ui.productdetail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: details, favourite, SKU popup to cart or to buy-now. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailNewsActivityTest {

    /** The served subtitle and price of the product that Shopper.PRODUCT names. */
    private static final String SUBTITLE = "透气亚麻，夏日通勤";

    /** Opens the page as ProductDetailNewsActivity.start does and waits for the served product. */
    private ProductDetailNewsActivity open(String product) {
        Launch.server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailNewsActivity.class);
        intent.putExtra(ProductDetailNewsActivity.PRODUCT_ID, product);
        ProductDetailNewsActivity page = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue("detail shown: " + Launch.texts(root), Launch.await(() -> Launch.texts(root).contains(SUBTITLE), 20000));
        return page;
    }

    /** The submit button of the SKU popup that the page opened. */
    private static View popupSubmit(ProductDetailNewsActivity page) throws Exception {
        java.lang.reflect.Field field = ProductDetailNewsActivity.class.getDeclaredField("popupMenuProductDetailFooter");
        field.setAccessible(true);
        return ((razerdp.basepopup.BasePopupWindow) field.get(page)).findViewById(R.id.menu_product_detail_submit);
    }

    @Test
    public void detailShowsServedProduct() {
        View root = open(Shopper.PRODUCT).getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.texts(root).contains("¥299.0"));
    }

    /** Job 8: a picture of the pager opens the picture screen, its video tag the player with the product's video. */
    @Test
    public void picturesOpenTheViewerAndTheVideoTagThePlayer() {
        ProductDetailNewsActivity page = open(Shopper.PRODUCT);
        ViewPager pictures = page.findViewById(R.id.activity_showphoto_vp_images);
        assertTrue(Launch.await(() -> pictures.getChildCount() > 0, 10000));
        View picture = pictures.getChildAt(0);
        picture.performClick();
        assertEquals(ShowPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        View video = picture.findViewById(R.id.image_tag);
        assertTrue(video.isShown());
        video.performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video/p1001.mp4", player.getStringExtra(VideoPlayerActivity.URL));
    }

    @Test
    public void favouriteTogglesOnServer() {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT);
        page.findViewById(R.id.activity_product_detail_footer_favorites).performClick();
        View heart = page.findViewById(R.id.image_checked_shoucang);
        // the heart turns red once the server has answered
        assertTrue(Launch.await(() -> heart.getBackground() != null
                && shadowOf(heart.getBackground()).getCreatedFromResId() == R.mipmap.icon_shoucang_reds, 10000));
        assertEquals(1, Shopper.api("GET", "user/collect/count", null).getIntValue("count"));
        page.findViewById(R.id.activity_product_detail_footer_favorites).performClick();
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/collect/count", null).getIntValue("count") == 0, 10000));
    }

    @Test
    public void addToCartThroughSkuPopup() throws Exception {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT);
        page.findViewById(R.id.activity_product_detail_add_cart).performClick();
        Launch.await(() -> false, 300);
        popupSubmit(page).performClick();
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/cart/count", null).getIntValue("count") == 1, 10000));
        assertTrue(Launch.await(() -> "已加入购物车".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
    }

    @Test
    public void buyNowOpensOrderConfirmation() throws Exception {
        Shopper.login();
        ProductDetailNewsActivity page = open(Shopper.PRODUCT);
        page.findViewById(R.id.activity_product_detail_buy).performClick();
        Launch.await(() -> false, 300);
        popupSubmit(page).performClick();
        Intent[] next = new Intent[1];
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Launch.await(() -> (next[0] = shadowOf(page).peekNextStartedActivity()) != null, 10000));
        assertEquals(OrderCreateActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void unknownProductShowsServerErrorAndCloses() {
        Launch.server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailNewsActivity.class);
        intent.putExtra(ProductDetailNewsActivity.PRODUCT_ID, "P0000");
        ProductDetailNewsActivity page = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup().get();
        assertTrue(Launch.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog, 10000));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Launch.texts(dialog.getWindow().getDecorView()).toString(),
                Launch.texts(dialog.getWindow().getDecorView()).contains("商品不存在"));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(page.isFinishing());
    }
}
