/*
 * Drives LoginActivity against the test server, whose lastSmsCode lets tests read the codes it
 * issued. open makes sure the server is up, clears the session, builds the screen and types a
 * phone number. The third-party tests bypass the platform SDK: thirdLogin attaches a fresh
 * LoginController to the screen and feeds it an openid, standing in for the platform's answer. An
 * unknown openid leads to BindPhoneActivity; once that openid is bound to a phone, the same answer
 * logs straight in.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.controller.userInfoController.LoginController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.Login.BindPhoneActivity;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46 and 47: logging in with an SMS code, and with a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity open(String phone) {
        // Makes sure the test server is up before the screen is built.
        Launch.server();
        // Every test starts logged out.
        TokenUtil.cleanToken();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_loagin_user_phone)).setText(phone);
        return login;
    }

    @Test
    public void smsCodeLoginStoresTheSessionAndTheUser() {
        // SignedIn.user runs the whole SMS-code login; the test only checks what it left behind.
        String phone = SignedIn.user();
        assertTrue(LoginUtil.isToken());
        assertEquals(phone, UserMode.getInstance().getUser().getPhone());
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStaysLoggedOut() {
        String phone = SignedIn.newPhone();
        LoginActivity login = open(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        assertTrue(Launch.await(() -> Launch.server().lastSmsCode(phone) != null, 15000));
        // Picks a code sure to differ from the issued one: 111111 if the server issued 000000, and
        // 000000 otherwise.
        String wrong = Launch.server().lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.activity_loagin_user_password)).setText(wrong);
        login.findViewById(R.id.activity_login_tv_login).performClick();
        // The server's error text, saying the verification code is wrong.
        assertTrue(Launch.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A failed login keeps the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertFalse(LoginUtil.isToken());
    }

    @Test
    public void phoneNotStartingWithOneGetsNoCode() {
        // Swaps the leading 1 of a fresh phone number for a 2 and keeps its length, so only the
        // first-digit rule rejects it.
        String phone = "2" + SignedIn.newPhone().substring(1);
        LoginActivity login = open(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        // A fixed one-second wait, giving any request that was wrongly sent time to reach the
        // server.
        Launch.await(() -> false, 1000);
        assertEquals(login.getString(R.string.please_input_true_phonenumber_txt), ShadowToast.getTextOfLatestToast());
        // The server issued no code at all for this number.
        assertNull(Launch.server().lastSmsCode(phone));
    }

    @Test
    public void wechatButtonReportsThePlatformMissing() {
        LoginActivity login = open("");
        login.findViewById(R.id.image_wechat_login).performClick();
        // The platform's app is not installed under Robolectric, so the button reports a failed
        // login.
        assertTrue(Launch.await(() -> "登录失败，请检查是否安装该应用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(LoginUtil.isToken());
    }

    /** The platform's answer for an openid, as LoginActivity hands it to its controller after the platform login. */
    private static Intent thirdLogin(LoginActivity login, String openid) {
        LoginController platformAnswer = new LoginController();
        platformAnswer.attachView(login);
        // Clears earlier started intents, so started() returns the bind screen's intent and
        // nothing older.
        SignedIn.forgetStarted(login);
        platformAnswer.thirdLogin("wechat", "access-token", openid, "");
        return SignedIn.started(login, BindPhoneActivity.class);
    }

    @Test
    public void newThirdAccountIsSentToBindAPhone() {
        Intent bind = thirdLogin(open(""), "openid-" + System.nanoTime());
        // The bind intent carries a positive int openId extra.
        assertTrue(bind.getIntExtra("openId", 0) > 0);
        assertFalse(LoginUtil.isToken());
    }

    /** Binding while the server can't be reached tells the user so, and the screen stays. */
    @Test
    public void bindWithTheServerDownSaysSo() {
        BindPhoneActivity binding = SignedIn.open(BindPhoneActivity.class, thirdLogin(open(""), "openid-" + System.nanoTime()));
        SignedIn.type(binding, R.id.et_bind_phone, SignedIn.newPhone());
        // Any code will do here, since the request never reaches the server.
        SignedIn.type(binding, R.id.et_bind_code, "123456");
        Launch.withServerDown(() -> {
            int toasts = ShadowToast.shownToastCount();
            // The click happens while the server is down, so the bind request fails.
            binding.findViewById(R.id.tv_bind).performClick();
            // Any new toast counts; its exact text is not checked.
            assertTrue(Launch.await(() -> ShadowToast.shownToastCount() > toasts, 15000));
            assertFalse(binding.isFinishing());
        });
    }

    /** Once bound to a phone, the same openid logs straight in. */
    @Test
    public void boundThirdAccountLogsIn() {
        LoginActivity login = open("");
        String openid = "openid-" + System.nanoTime();
        BindPhoneActivity binding = SignedIn.open(BindPhoneActivity.class, thirdLogin(login, openid));
        String phone = SignedIn.newPhone();
        SignedIn.type(binding, R.id.et_bind_phone, phone);
        binding.findViewById(R.id.tv_get_code).performClick();
        SignedIn.type(binding, R.id.et_bind_code, SignedIn.code(phone));
        binding.findViewById(R.id.tv_bind).performClick();
        assertTrue(Launch.await(binding::isFinishing, 15000));
        // On success, the bind screen finishes with LoginActivity's result code.
        assertEquals(LoginActivity.RESULT_CODE, shadowOf(binding).getResultCode());

        // Clears the session, so the only way to a token is the second platform answer below.
        TokenUtil.cleanToken();
        // A new controller attached to the original login screen, so its results land on that
        // screen.
        LoginController platformAnswer = new LoginController();
        platformAnswer.attachView(login);
        platformAnswer.thirdLogin("wechat", "access-token", openid, "");
        assertTrue(Launch.await(LoginUtil::isToken, 15000));
        // the login then asks for the user, whose answer closes the screen
        assertTrue(Launch.await(login::isFinishing, 15000));
    }
}
