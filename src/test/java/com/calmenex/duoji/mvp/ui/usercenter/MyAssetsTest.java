package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.userInfoController.SignController;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.SignView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertTrue;

/** Jobs 59, 61, 62, 63 and 64: coupons, browsing history, VIP, my activities and duo-beans. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTest {

    private static void assertShows(Activity screen, String text) {
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    @Test
    public void newUserSeesTheNewUserCoupon() {
        SignedIn.user();
        assertShows(SignedIn.via(CouPonManageNewActivity.class, CouPonManageNewActivity::start), "新人满200减30");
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
        assertShows(SignedIn.via(ProductHistoryActivity.class, ProductHistoryActivity::start), "亚麻收腰连衣裙");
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
