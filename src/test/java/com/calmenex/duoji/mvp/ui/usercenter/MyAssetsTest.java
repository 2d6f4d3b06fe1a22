package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.userInfoController.SignController;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.CouponLinquModelImpl;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 59, 61, 62, 63 and 64: coupons, browsing history, VIP, my activities and duo-beans. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTest {

    private static void assertShows(Activity screen, String text) {
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    /** The new-user coupon comes with the account, the other is taken; both list here and on the coupon push's page. */
    @Test
    public void takenCouponIsListedBesideTheNewUserCoupon() {
        SignedIn.user();
        AtomicBoolean taken = new AtomicBoolean();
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
        Activity coupons = SignedIn.via(CouPonManageNewActivity.class, CouPonManageNewActivity::start);
        assertShows(coupons, "新人满200减30");
        assertShows(coupons, "满500减60");
        GeTuiPushService push = Robolectric.buildService(GeTuiPushService.class).create().get();
        push.onReceiveMessageData(push, new GTTransmitMessage("{\"title\":\"优惠券\",\"text\":\"到账\",\"payload\":{\"type\":4}}".getBytes(StandardCharsets.UTF_8)));
        List<Notification> all = shadowOf((NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Activity pushed = SignedIn.open(CouponManageActivity.class, shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        assertShows(pushed, "新人满200减30");
        assertShows(pushed, "满500减60");
    }

    @Test
    public void viewedProductIsInTheHistory() {
        SignedIn.user();
        AtomicBoolean seen = new AtomicBoolean();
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
        SignView view = (SignView) Proxy.newProxyInstance(SignView.class.getClassLoader(), new Class<?>[]{SignView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("doSignOnSuccess")) {
                        signed.set(true);
                    }
                    return null;
                });
        new SignController(view).doSign();
        assertTrue(Launch.await(signed::get, 15000));
        assertShows(SignedIn.via(DuoBeansActivity.class, host -> DuoBeansActivity.start(host, "0", "哆豆")), "连续签到第1天");
    }
}
