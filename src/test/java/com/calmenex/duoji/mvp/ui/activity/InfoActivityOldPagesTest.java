/*
 * Opens InfoActivity in several page modes through its static starters, via Visit.open, and checks
 * each page by the text it shows or by what a click does. Some tests first seed server data
 * through Visit.post (an address, a sign-in), so the page has a record to list. Visit.signOut runs
 * after each test, so no session carries over to the next.
 */
package com.calmenex.duoji.mvp.ui.activity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MovementJoinFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old pages joined into InfoActivity's MOVEMENT_JOIN, CALL_SALE, MANAGE, MANAGE_ADDRESS, DKP, MESSAGE and SIGN cases. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityOldPagesTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    @Test
    public void joinPageOfAnActivityOpens() {
        // The starter is given the activity id "1" and an image path for the join page.
        InfoActivity join = Visit.open(InfoActivity.class, from -> InfoActivity.startActivityForMovementJoin(from, "1", "activity/spring.png"));
        assertTrue(Visit.texts(join), Visit.shows(join, "参与活动"));
        assertTrue(Launch.await(() -> join.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MovementJoinFragment && f.getView() != null), 5000));
        // An unconditional 1.5-second wait, so a page that closes itself shortly after opening
        // would be caught by the check below.
        Launch.await(() -> false, 1500);
        assertFalse(join.isFinishing());
    }

    @Test
    public void callSalePageAnswersItsButton() {
        InfoActivity call = Visit.open(InfoActivity.class, from -> InfoActivity.startActivity(from, InfoActivity.TYPE_CALL_SALE));
        assertTrue(Visit.texts(call), Visit.shows(call, "联系客服"));
        Visit.click(call, R.id.fragment_call_sale_button);
        // The button only answers with an in-development toast.
        assertEquals("正在开发中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressPageListsTheServedAddresses() {
        SignIn.as("13900000791");
        // Creates an address through the API before the page opens, so the page has one to list.
        assertEquals("ok", Visit.post("user/address", "name=周宁&phone=13900000791&province=浙江省&city=杭州市&area=西湖区&addr=文三路1号").getString("result"));
        InfoActivity addresses = Visit.open(InfoActivity.class, from -> InfoActivity.startActivityForChooseAddress(from, false));
        assertTrue(Visit.texts(addresses), Visit.shows(addresses, "收货地址管理"));
        assertTrue(Visit.texts(addresses), Visit.shows(addresses, "周宁"));
        // The page joins province, city, area and street into one line.
        assertTrue(Visit.texts(addresses), Visit.shows(addresses, "浙江省杭州市西湖区文三路1号"));
    }

    @Test
    public void managePageShowsTheUsersName() {
        String phone = SignedIn.user();
        InfoActivity manage = Visit.open(InfoActivity.class, from -> InfoActivity.startActivity(from, InfoActivity.TYPE_MANAGE));
        // The page shows the user's name as the prefix followed by the phone from index 7 on,
        // which is the last four digits of an 11-digit number.
        assertTrue(Visit.texts(manage), Visit.shows(manage, "用户" + phone.substring(7)));
    }

    @Test
    public void signPageSignsTheUserIn() {
        SignedIn.user();
        int toasts = ShadowToast.shownToastCount();
        InfoActivity sign = Visit.open(InfoActivity.class, from -> InfoActivity.startActivity(from, InfoActivity.TYPE_SIGN));
        assertTrue(Visit.texts(sign), Visit.shows(sign, "立即签到"));
        Visit.click(sign, R.id.fragment_sign_right_now);
        assertTrue(Visit.texts(sign), Visit.shows(sign, "已签到"));
        // The page shows the 5 points that today's sign-in earned.
        assertTrue(Visit.texts(sign), Visit.shows(sign, "5颗"));
        // The recommended products appear once a laid-out text starts with the currency sign.
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(sign.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("¥")), 15000));
        // No toast was shown during the whole flow; the failure message carries the latest toast's
        // text.
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void dkpPageListsThePointRecords() {
        SignedIn.user();
        // Signs in once through the API, so there is a point record to list.
        assertEquals("ok", Visit.post("user/sign", "").getString("result"));
        InfoActivity dkp = Visit.open(InfoActivity.class, from -> InfoActivity.startActivityForDKP(from, "5"));
        // The record reads as day 1 of consecutive sign-ins, worth +5.
        assertTrue(Visit.texts(dkp), Visit.shows(dkp, "连续签到第1天 +5"));
    }

    @Test
    public void messagePageListsTheUsersMessages() {
        SignedIn.user();
        InfoActivity messages = Visit.open(InfoActivity.class, from -> InfoActivity.startActivity(from, InfoActivity.TYPE_MESSAGE));
        // The welcome message that a new account starts with.
        assertTrue(Visit.texts(messages), Visit.shows(messages, "欢迎加入"));
    }
}
