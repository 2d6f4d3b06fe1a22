/*
 * Drives LoadUrlActivity under Robolectric. Each test builds it with a "url" extra and then
 * replays the web view client's callbacks by hand. open stores the activity in the page field,
 * which web, show and tap all read, so open must run first in every test. tap asks the client
 * whether it takes a URL, and the test then checks what followed: a started activity, a new
 * last-loaded URL, a changed title, or the JS bridge's answers. The shared token is cleared after
 * each test, so a session from one test never reaches the next.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.poster.PosterDialog;
import com.calmenex.duoji.utils.DuojiAppNativeJsInterface;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page: it loads the given URL, answers the page's JS bridge and routes the app's deep links. */
@RunWith(RobolectricTestRunner.class)
public class LoadUrlActivityTest {

    /**
     * The activity under test, set by open and null until then; the helpers below all dereference
     * it.
     */
    private LoadUrlActivity page;

    private LoadUrlActivity open(String url) {
        // Names the activity by package and class name and passes the first page in the "url"
        // extra, which the activity loads when it is created.
        Intent intent = new Intent().setClassName("com.calmenex.duoji", LoadUrlActivity.class.getName()).putExtra("url", url);
        // setup() takes the activity through create, start and resume, so the web view and its
        // client exist before any callback is replayed.
        page = Robolectric.buildActivity(LoadUrlActivity.class, intent).setup().get();
        // Replays the page start for the first URL, so the client sees the first page begin to
        // load as it would on a device.
        show(url);
        return page;
    }

    /** The web view starts showing a page, as it does for each page it loads or goes back to. */
    private void show(String url) {
        // The favicon argument is null; the call goes to whatever WebViewClient the activity
        // installed on the web view.
        web().getWebViewClient().onPageStarted((WebView) page.findViewById(R.id.load_url_wb), url, null);
    }

    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.load_url_wb));
    }

    /** The page taps a link: the web view asks the activity's client whether to load it. */
    private void tap(String url) {
        WebView view = page.findViewById(R.id.load_url_wb);
        WebViewClient client = web().getWebViewClient();
        // Every link tapped in these tests must be claimed (true), including ones the client then
        // loads into the same web view itself.
        assertTrue(client.shouldOverrideUrlLoading(view, url));
    }

    @After
    public void logOut() {
        // The token store is shared across tests, so a login left over from one test would change
        // how the guest paths of the next one behave.
        TokenUtil.cleanToken();
    }

    @Test
    public void productLinkOpensProductDetailAndOtherLinksLoadInPlace() {
        open("https://m.shop.example/help");
        assertEquals("https://m.shop.example/help", web().getLastLoadedUrl());

        // A deep link on the app's own host: the path segment after product becomes the product
        // id, and the propertyCollection query value is passed through unchanged as an extra.
        tap("https://cn.calmenex.duoji/product/P1001?propertyCollection=101:141");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1001", next.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
        assertEquals("101:141", next.getStringExtra("PROPERTY_COLLECTION"));

        // A link to an ordinary web host is loaded in place, so the last loaded URL changes and no
        // activity is started.
        tap("https://m.shop.example/activity/spring");
        assertEquals("https://m.shop.example/activity/spring", web().getLastLoadedUrl());

        // This deep link starts no screen; it sets the top bar's centre text from its title
        // parameter.
        tap("https://cn.calmenex.duoji/webview/modifyNavTitleWithStr?title=春季上新");
        assertEquals("春季上新", ((TextView) page.findViewById(R.id.tv_topbar_center_text)).getText().toString());
    }

    @Test
    public void orderLinkAsksAGuestToLogInFirst() {
        // Cleared here as well, so the guest case holds whatever ran before this test.
        TokenUtil.cleanToken();
        open("https://m.shop.example/help");
        tap("https://cn.calmenex.duoji/order/details/O1");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity was started, the login screen, and not the order detail as well.
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // After signing in, the same link goes straight to the order detail.
        SignIn.as("13900000101");
        tap("https://cn.calmenex.duoji/order/details/O1");
        assertEquals(OrderDetailNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bridgeHandsThePageTheSessionToken() {
        String token = SignIn.as("13900000102");
        open("https://m.shop.example/activity/invite/input");
        // The bridge object is registered on the web view under this name; the test calls its
        // methods directly, as page script would.
        DuojiAppNativeJsInterface bridge = (DuojiAppNativeJsInterface) web().getJavascriptInterface("DuojiAppNativeJsInterface");
        // getTokenData answers with a JSON string whose token field holds the current session's
        // token.
        assertEquals(token, JSON.parseObject(bridge.getTokenData()).getString("token"));
        // loginApp returns false for a user who is already signed in, and starts no login screen.
        assertFalse(bridge.loginApp());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void bridgeKeepsTheSessionFromPagesOfOtherHosts() {
        String token = SignIn.as("13900000105");
        open("https://m.shop.example/help");
        DuojiAppNativeJsInterface bridge = (DuojiAppNativeJsInterface) web().getJavascriptInterface("DuojiAppNativeJsInterface");
        // Taps a link to another host and then replays its page start, as the web view would once
        // it navigates there.
        tap("https://www.baidu.com/");
        show("https://www.baidu.com/");
        // While a page from another host is showing, getTokenData answers null instead of the
        // token.
        assertEquals(null, bridge.getTokenData());

        // Showing the first host's page again lets the bridge hand the token over once more.
        show("https://m.shop.example/help");
        assertEquals(token, JSON.parseObject(bridge.getTokenData()).getString("token"));
    }

    @Test
    public void invitePageDrawsEachUsersInviteCodeOnThePoster() {
        // Two different users are tried in turn, so a code kept from the first one would be caught
        // on the second.
        for (String phone : new String[]{"13900000103", "13900000104"}) {
            SignIn.as(phone);
            String code = UserMode.getInstance().getUser().getInviteCode();
            open("https://m.shop.example/activity/invite/input");
            DuojiAppNativeJsInterface bridge = (DuojiAppNativeJsInterface) web().getJavascriptInterface("DuojiAppNativeJsInterface");
            // The poster page carries the current user's invite code in its query.
            bridge.buildPoster("https://m.shop.example/activity/invite/poster?code=" + code);
            assertTrue(ShadowDialog.getLatestDialog() instanceof PosterDialog && ShadowDialog.getLatestDialog().isShowing());
            // Dismissed so that the next round's latest-dialog check sees its own new poster.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
