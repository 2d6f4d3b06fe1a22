/*
 * Builds MainActivity for signed-in users and checks four things: the tab bar, the cart badge on
 * the third tab, the unread-message dot and the update dialog. Server state is changed mid-test
 * through CartAddController with a recording view. RxBus posts keyed "CART_NUM" and "MESSAGE" then
 * tell the screen to ask again. opened waits until both of the home's first answers have arrived.
 * The token is cleared after each test.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.mvp.controller.cartController.CartAddController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.uiView.cartView.CartAddView;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, the cart badge that follows the server's count, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void logOut() {
        TokenUtil.cleanToken();
    }

    /** Puts count pieces of P1001 (colour 101, size 141) into the signed-in user's cart, as the detail page does. */
    private static void addToCart(int count) {
        // The recorder stores the view's callbacks in this map by method name; SignIn.await then
        // waits for addCartOnSuccess and returns its argument.
        Map<String, Object> calls = new ConcurrentHashMap<>();
        // Property collection "101:141" names the colour and size of product P1001.
        new CartAddController(SignIn.recorder(CartAddView.class, calls)).addCart("101:141", "P1001", count);
        JSONObject reply = (JSONObject) SignIn.await(calls, "addCartOnSuccess");
        assertEquals("ok", reply.getString("result"));
    }

    private static View tab(MainActivity main, int index) {
        // The tabs are the tab bar's children in order, so index 2 is the cart tab that carries
        // the badge.
        return ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(index);
    }

    private static boolean badge(MainActivity main, String count) {
        // The badge counts as showing once the count appears among the cart tab's texts.
        return Launch.await(() -> Launch.texts(tab(main, 2)).contains(count), 15000);
    }

    /** Waits for the last of the main screen's first answers: the home's hot word and its products. */
    private static boolean opened(MainActivity main) {
        TextView hotWord = main.findViewById(R.id.text_hot_word);
        // Both the hot word and the server's first product name must be on screen before the home
        // counts as loaded.
        return Launch.await(() -> "亚麻连衣裙".equals(hotWord.getText().toString())
                && Shopper.laidOutTexts(main.getWindow().getDecorView()).contains(Launch.server().firstProductName()), 15000);
    }

    @Test
    public void cartBadgeFollowsTheServerCountAndTabsSwitchPages() {
        SignIn.as("13900000201");
        addToCart(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two pieces added above make the badge read 2.
        assertTrue("badge: " + Launch.texts(tab(main, 2)), badge(main, "2"));

        tab(main, 1).performClick();
        // Clicking tab 1 moves the view pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        addToCart(1);
        // The server's count is now 3, and the post makes the screen ask for it again.
        RxBus.get().post("CART_NUM", "updata");
        assertTrue("badge: " + Launch.texts(tab(main, 2)), badge(main, "3"));
        assertTrue(opened(main));
        // the sort tab, opened above, asks for its own hot word and its categories
        assertTrue(Launch.await(() -> Collections.frequency(Launch.texts(main.getWindow().getDecorView()), "亚麻连衣裙") == 2
                && Launch.texts(main.findViewById(R.id.fragment_sort_rv_sort_index)).contains("女装"), 15000));
    }

    @Test
    public void signedOutResumeHidesTheCartBadge() {
        SignIn.as("13900000202");
        addToCart(1);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(badge(screen.get(), "1"));
        assertTrue(opened(screen.get()));
        // the unread welcome message's count, which a later answer would show again after the sign-out (its dot
        // may miss it: the home subscribes on a later main-looper turn)
        assertTrue(Launch.await(() -> screen.get().getMessageCount() == 1, 15000));
        TokenUtil.cleanToken();
        // Pausing and resuming reruns the resume check with no token, which hides the badge.
        screen.pause().resume();
        assertFalse(Launch.texts(tab(screen.get(), 2)).contains("1"));
    }

    @Test
    public void signingInShowsTheUnreadDotOnHome() {
        Launch.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.image_red);
        // As a guest, the dot is not visible.
        assertFalse(dot.getVisibility() == View.VISIBLE);
        // a new account starts with an unread welcome message; LoginActivity then asks for the count
        SignIn.as("13900000203");
        // The post makes the screen ask for the new user's unread count.
        RxBus.get().post("MESSAGE", "updata");
        assertTrue(Launch.await(() -> dot.getVisibility() == View.VISIBLE, 15000));
        assertTrue(opened(main));
    }

    @Test
    public void olderInstalledVersionIsOfferedTheUpdateAndDownloadsIt() {
        Launch.server();
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions before the screen is built, so it starts with all of them held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
        // Sets the installed version name, which the test expects to be older than the version the
        // server offers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Launch.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the served release note, which reads "first version".
        assertEquals("首个版本", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming enqueues exactly one download request.
        assertTrue(Launch.await(() -> shadowOf(downloads).getRequestCount() == 1, 5000));
        // The download points at the package address the server gave in its update answer.
        assertEquals("https://apk.example/duoji.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(opened(main));
    }
}
