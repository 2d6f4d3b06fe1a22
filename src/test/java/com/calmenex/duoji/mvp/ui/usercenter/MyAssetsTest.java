/*
 * Robolectric tests for the signed-in user's own pages: coupons, browsing history, VIP level,
 * activities and duo-beans. Each test first sets up server-side state, either through the app's
 * own model classes with a callback that flips a flag, or through Shopper or the test server. It
 * waits for that flag, then opens the page with SignedIn.via and looks for served texts. The
 * coupon tests also read each row's state text through states(). One of them reaches the coupon
 * page through a push notification built by the push service.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.userInfoController.SignController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CouponLinquModelImpl;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.usercenter.coupon.CouponFragment1;
import com.calmenex.duoji.mvp.ui.usercenter.coupon.CouponFragment2;
import com.calmenex.duoji.mvp.uiView.userInfoView.SignView;
import com.calmenex.duoji.service.push.GeTuiPushService;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 59, 61, 62, 63 and 64: coupons, browsing history, VIP, my activities and duo-beans. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTest {

    private static void assertShows(Activity screen, String text) {
        // On failure the message lists every text on the screen, so a missing text can be told
        // apart from a page that never loaded.
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    /** The texts that the coupon rows of one tab's page show as their state. */
    private static List<String> states(CouPonManageNewActivity screen, Class<? extends Fragment> tab) {
        // Only the fragment of the wanted tab class that already has a view is read; other pages
        // in the manager are skipped.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                ViewGroup rows = page.getView().findViewById(R.id.fragment_coupon_manage_rv_content);
                // The call's return is dropped; the rows are read only after it has run.
                Shopper.laidOutTexts(rows);
                List<String> states = new ArrayList<>();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    states.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_state)).getText().toString());
                }
                return states;
            }
        }
        // An empty list comes back while no such page has a view, so callers that compare inside
        // Launch.await simply try again.
        return new ArrayList<>();
    }

    /**
     * The new-user coupon comes with the account, the other is taken: both list under 未使用, here
     * and on the coupon push's page. One spent on an order lists under 已使用.
     */
    @Test
    public void takenCouponIsListedBesideTheNewUserCoupon() {
        SignedIn.user();
        AtomicBoolean taken = new AtomicBoolean();
        // Claims coupon 2 through the app's own model; the flag is set only when the reply's
        // result is ok, and an error reply just leaves the wait to time out.
        new CouponLinquModelImpl().couponlingqu(2, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                taken.set(JSON.parseObject(result).getString("result").equals("ok"));
            }

            @Override
            public void onErrorBack(String result) {
            }
        });
        assertTrue(Launch.await(taken::get, 15000));
        CouPonManageNewActivity coupons = SignedIn.via(CouPonManageNewActivity.class, CouPonManageNewActivity::start);
        assertShows(coupons, "新人满200减30");
        assertShows(coupons, "满500减60");
        // The new-user coupon and the claimed one each give a row in the first tab, so its states
        // must be exactly two unused entries.
        assertTrue(String.valueOf(states(coupons, CouponFragment1.class)),
                Launch.await(() -> states(coupons, CouponFragment1.class).equals(Arrays.asList("未使用", "未使用")), 15000));
        // deleting a favourite posts a count refresh on the favourites channel, which the open coupon screen hears too
        RxBus.get().post("FAVORITES_NUM", "refresh");
        // The service is only created, not started, and its message handler is then called
        // directly with a hand-built message.
        GeTuiPushService push = Robolectric.buildService(GeTuiPushService.class).create().get();
        push.onReceiveMessageData(push, new GTTransmitMessage("{\"title\":\"优惠券\",\"text\":\"到账\",\"payload\":{\"type\":4}}".getBytes(StandardCharsets.UTF_8)));
        // The last notification posted is the one this message produced, and its saved content
        // intent is used to open the coupon page the way a tap would.
        List<Notification> all = shadowOf((NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Activity pushed = SignedIn.open(CouponManageActivity.class, shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        assertShows(pushed, "新人满200减30");
        assertShows(pushed, "满500减60");

        // The first coupon this list returns is spent on an order; the checks below expect that to
        // be the new-user coupon.
        String newcomers = Shopper.api("GET", "order/coupon/getList?codeStatus=20", null).getJSONArray("couponCodeResponses")
                .getJSONObject(0).getString("id");
        Shopper.order(Shopper.PRODUCT, newcomers);
        CouPonManageNewActivity again = SignedIn.via(CouPonManageNewActivity.class, CouPonManageNewActivity::start);
        TabLayout tabs = again.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // After the order, the second tab holds one used coupon and the first tab keeps only the
        // claimed one as unused.
        assertTrue(String.valueOf(states(again, CouponFragment2.class)),
                Launch.await(() -> states(again, CouponFragment2.class).equals(Arrays.asList("已使用")), 15000));
        assertShows(again, "新人满200减30");
        assertTrue(String.valueOf(states(again, CouponFragment1.class)),
                Launch.await(() -> states(again, CouponFragment1.class).equals(Arrays.asList("未使用")), 15000));
    }

    /** Twenty unused coupons fill two pages of ten on the coupon push's page: scrolling down brings the second, then paging ends. */
    @Test
    public void couponPushPageLoadsTheNextPageUntilNoneIsLeft() {
        String phone = SignedIn.user();
        // Nineteen given coupons plus the new-user coupon make the twenty that fill two pages of
        // ten.
        for (int i = 0; i < 19; i++) {
            assertTrue(Launch.server().giveCoupon(phone, 2));
        }
        Activity pushed = SignedIn.via(CouponManageActivity.class, CouponManageActivity::startActivity);
        LoadMoreRecyclerView list = pushed.findViewById(R.id.fragment_coupon_manage_rv_content);
        // More than ten items means the first page of ten and one more item are in the adapter.
        assertTrue(Launch.await(() -> list.getAdapter().getItemCount() > 10, 15000));
        assertTrue(Launch.await(() -> {
            // Scrolling up by one pixel before scrolling down makes every poll produce a fresh
            // downward scroll, even when the list already sits at its end.
            list.scrollBy(0, -1);
            list.scrollBy(0, Math.max(list.getHeight() / 2, 1));
            // 21 items is one more than the 20 coupons; the loading flag must be off, and the
            // listener must report that no further data remains.
            return list.getAdapter().getItemCount() == 21 && !list.isLoading && !list.getListener().canMoreData();
        }, 20000));
    }

    @Test
    public void viewedProductIsInTheHistory() {
        SignedIn.user();
        AtomicBoolean seen = new AtomicBoolean();
        // Opening the detail of P1001 through the app's model is what should record it in the
        // history.
        new ProdectDetailNewModelImpl().getProductDetail("P1001", new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                seen.set(true);
            }

            @Override
            public void onErrorBack(String result) {
            }
        });
        assertTrue(Launch.await(seen::get, 15000));
        ProductHistoryActivity history = SignedIn.via(ProductHistoryActivity.class, ProductHistoryActivity::start);
        assertShows(history, "亚麻收腰连衣裙");
        // The viewed product must not be shown with the sold-out text.
        assertFalse(Launch.texts(history.getWindow().getDecorView()).contains(history.getString(R.string.product_soldout_txt)));
    }

    @Test
    public void vipPageShowsTheLevel() {
        SignedIn.user();
        assertShows(SignedIn.via(MyVipActivity.class, MyVipActivity::start), "铜牌会员");
    }

    @Test
    public void myActivitiesListsTheServedActivity() {
        SignedIn.user();
        assertShows(SignedIn.via(MyActivtiesActivity.class, MyActivtiesActivity::start), "春季上新");
    }

    @Test
    public void signInPointsShowAmongDuoBeans() {
        SignedIn.user();
        AtomicBoolean signed = new AtomicBoolean();
        // The proxy stands in for SignView: every method returns null, and only doSignOnSuccess
        // sets the flag the test waits for.
        SignView view = (SignView) Proxy.newProxyInstance(SignView.class.getClassLoader(), new Class<?>[]{SignView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("doSignOnSuccess")) {
                        signed.set(true);
                    }
                    return null;
                });
        new SignController(view).doSign();
        assertTrue(Launch.await(signed::get, 15000));
        // The duo-beans page is opened with the two arguments as given, and must list the sign-in
        // made above.
        assertShows(SignedIn.via(DuoBeansActivity.class, host -> DuoBeansActivity.start(host, "0", "哆豆")), "连续签到第1天");
    }
}
