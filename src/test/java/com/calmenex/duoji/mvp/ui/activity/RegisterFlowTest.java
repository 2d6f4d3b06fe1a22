/*
 * Robolectric tests of phone login, the three-step register and the password reset. They drive
 * each screen by typing into its fields and clicking its buttons, then build the next step from
 * the Intent that the previous screen started. withPhone starts the test server and removes any
 * stored token before building an Intent with a phone extra, so each screen starts signed out.
 * Codes are read back from the server through SignedIn.code. setPassword completes a register with
 * a matching password typed twice and checks that the new account is logged in. resetFilledIn
 * walks the forgotten-password path up to the submit button, reading the picture code from the
 * screen's private field.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.Login.ForgetPwdTwoActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AccountManagementTest;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.ModifyPhoneNumActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PayPasswordManagmentActivity;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.calmenex.duoji.SignedIn.started;
import static com.calmenex.duoji.SignedIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 48, 49 and 50: quick login or register from phone login, the three-step register, and resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    /**
     * The extra key differs from screen to screen: phone login and the third register step read
     * "phoneNum", while RegisterActivity and ForgotActivity read "PHONE".
     */
    private static Intent withPhone(Class<?> screen, String key, String phone) {
        Launch.server();
        TokenUtil.cleanToken();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, phone);
        return intent;
    }

    /** The last step: a password twice, then the new account is logged in and the main screen opens. */
    private static void setPassword(Intent third, String phone) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is typed.
        RegisterThreeActivity last = Robolectric.buildActivity(RegisterThreeActivity.class, third).setup().get();
        type(last, R.id.et_pwd, "secret12");
        type(last, R.id.et_pwd_ok, "secret12");
        last.findViewById(R.id.tv_register).performClick();
        // The register click must open MainActivity; the token and phone checks after it show that
        // the new account is the one that is logged in.
        started(last, MainActivity.class);
        assertTrue(LoginUtil.isToken());
        assertEquals(phone, UserMode.getInstance().getUser().getPhone());
    }

    @Test
    public void newPhoneOnPhoneLoginRegistersWithACode() {
        String phone = SignedIn.newPhone();
        PhoneNumLoginActivity login = Robolectric.buildActivity(PhoneNumLoginActivity.class,
                withPhone(PhoneNumLoginActivity.class, "phoneNum", phone)).setup().get();
        login.findViewById(R.id.tv_get_code).performClick();
        // Tapping get code only opens a confirm dialog; the code is requested once its send button
        // is tapped.
        SignedIn.tapInDialog(login.getString(R.string.send_btn));
        type(login, R.id.et_code, SignedIn.code(phone));
        login.findViewById(R.id.tv_login).performClick();
        // An unregistered phone passes the code check and goes to the third register step, which
        // must receive the same phone under "phoneNum".
        Intent third = started(login, RegisterThreeActivity.class);
        assertEquals(phone, third.getStringExtra("phoneNum"));
        setPassword(third, phone);
    }

    /** Opens the phone login for the phone and taps get code; returns once the button has locked. */
    private static PhoneNumLoginActivity codeAskedFor(String phone) {
        PhoneNumLoginActivity login = Robolectric.buildActivity(PhoneNumLoginActivity.class,
                withPhone(PhoneNumLoginActivity.class, "phoneNum", phone)).setup().get();
        login.findViewById(R.id.tv_get_code).performClick();
        // The helper returns only once the countdown has made the button unclickable, so callers
        // type while the countdown is running.
        assertTrue(Launch.await(() -> !login.findViewById(R.id.tv_get_code).isClickable(), 15000));
        return login;
    }

    @Test
    public void registeredPhoneLogsInByQuickLogin() {
        String phone = SignedIn.user();
        PhoneNumLoginActivity login = codeAskedFor(phone);
        type(login, R.id.et_code, SignedIn.code(phone));
        login.findViewById(R.id.tv_login).performClick();
        started(login, MainActivity.class);
        assertTrue(LoginUtil.isToken());
        assertEquals(phone, UserMode.getInstance().getUser().getPhone());
    }

    @Test
    public void retypingThePhoneDuringTheCountdownKeepsGetCodeLocked() {
        String phone = SignedIn.user();
        PhoneNumLoginActivity login = codeAskedFor(phone);
        // substring(0, 10) types an incomplete number and then the full one again; reaching a full
        // number must not unlock the button during the countdown.
        type(login, R.id.et_phone_num, phone.substring(0, 10));
        type(login, R.id.et_phone_num, phone);
        assertFalse(login.findViewById(R.id.tv_get_code).isClickable());
    }

    @Test
    public void registerInThreeSteps() {
        String phone = SignedIn.newPhone();
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class,
                withPhone(RegisterActivity.class, "PHONE", phone)).setup().get();
        type(first, R.id.et_phone_num, phone);
        first.findViewById(R.id.tv_next).performClick();
        // The second step is built from the exact Intent the first step started, so it gets
        // whatever extras step one put in.
        RegisterTwoActivity second = Robolectric.buildActivity(RegisterTwoActivity.class, started(first, RegisterTwoActivity.class)).setup().get();
        type(second, R.id.et_code, SignedIn.code(phone));
        second.findViewById(R.id.tv_next).performClick();
        setPassword(started(second, RegisterThreeActivity.class), phone);
    }

    @Test
    public void callingCustomerServiceWithoutTheCallPermissionOpensTheDialer() {
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class,
                withPhone(RegisterActivity.class, "PHONE", SignedIn.newPhone())).setup().get();
        // Without CALL_PHONE granted, the dialog's call button must fall back to ACTION_DIAL,
        // which needs no permission.
        first.findViewById(R.id.tv_waiter).performClick();
        SignedIn.tapInDialog(first.getString(R.string.call_phone_txt));
        // Idling the main looper runs the work posted by the dialog tap before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(first).getNextStartedActivity().getAction());

        // This is the RegisterThreeActivity from the Login package, a different class from the one
        // in this package used above, and it is built with no Intent.
        com.calmenex.duoji.mvp.ui.activity.Login.RegisterThreeActivity step = Robolectric.buildActivity(com.calmenex.duoji.mvp.ui.activity.Login.RegisterThreeActivity.class).setup().get();
        step.findViewById(R.id.ll_call_waiter).performClick();
        Intent call = shadowOf(step).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // Once CALL_PHONE is granted, the same click must start ACTION_CALL.
        shadowOf(step.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        step.findViewById(R.id.ll_call_waiter).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(step).getNextStartedActivity().getAction());
    }

    /** Both code buttons of the first register step and of the password reset count down; each sends the code it counts down for. */
    @Test
    public void codeButtonsSendTheCodeTheyCountDownFor() {
        String phone = SignedIn.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, withPhone(RegisterActivity.class, "PHONE", phone)).setup().get();
        register.findViewById(R.id.btn_reset_verify).performClick();
        // The returned code is not used; the call ties the reset-verify click to a code sent for
        // the phone from the extra.
        SignedIn.code(phone);
        String other = SignedIn.newPhone();
        // A different number is typed before the send-SMS click, so that button must send to the
        // typed number, not to the extra.
        type(register, R.id.activity_register_user_phone, other);
        register.findViewById(R.id.activity_register_send_sms_code).performClick();
        SignedIn.code(other);

        String forgotten = SignedIn.newPhone();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, withPhone(ForgotActivity.class, "PHONE", forgotten)).setup().get();
        forgot.findViewById(R.id.btn_reset_verify).performClick();
        SignedIn.code(forgotten);
        String typed = SignedIn.newPhone();
        type(forgot, R.id.activity_forgot_user_phone, typed);
        forgot.findViewById(R.id.activity_forgot_send_sms_code).performClick();
        SignedIn.code(typed);
    }

    @Test
    public void registeredPhoneIsSentToLoginOrResetNotSentACode() {
        String phone = SignedIn.user();
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class,
                withPhone(RegisterActivity.class, "PHONE", phone)).setup().get();
        // The last code the server holds for this phone is read before the click and must be
        // unchanged afterwards, which shows the click sent no new SMS.
        String usedCode = Launch.server().lastSmsCode(phone);
        type(first, R.id.et_phone_num, phone);
        // Earlier launches are cleared, so a null from peekNextStartedActivity means the click
        // started nothing.
        SignedIn.forgetStarted(first);
        first.findViewById(R.id.tv_next).performClick();
        assertTrue(SignedIn.dialogShows(first.getString(R.string.phone_registered_txt)));
        assertNull(shadowOf(first).peekNextStartedActivity());
        assertEquals(usedCode, Launch.server().lastSmsCode(phone));
    }

    @Test
    public void mismatchedPasswordsKeepRegisterDisabled() {
        RegisterThreeActivity last = Robolectric.buildActivity(RegisterThreeActivity.class,
                withPhone(RegisterThreeActivity.class, "phoneNum", SignedIn.newPhone())).setup().get();
        type(last, R.id.et_pwd, "secret12");
        type(last, R.id.et_pwd_ok, "secret13");
        // The register button follows the two fields: "secret12" against "secret13" keeps it
        // disabled, and typing "secret12" again enables it.
        assertFalse(last.findViewById(R.id.tv_register).isEnabled());
        type(last, R.id.et_pwd_ok, "secret12");
        assertTrue(last.findViewById(R.id.tv_register).isEnabled());
    }

    /** Passes the picture code for the phone and fills the second step with the SMS code and a new password twice. */
    private static ForgetPwdTwoActivity resetFilledIn(String phone) throws Exception {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, withPhone(ForgotActivity.class, "PHONE", phone)).setup().get();
        // The picture code comes from the activity's realCode field, standing in for the user
        // reading it off the image.
        type(forgot, R.id.et_code, shownPictureCode(forgot));
        forgot.findViewById(R.id.tv_next).performClick();
        ForgetPwdTwoActivity two = Robolectric.buildActivity(ForgetPwdTwoActivity.class, started(forgot, ForgetPwdTwoActivity.class)).setup().get();
        type(two, R.id.et_code, SignedIn.code(phone));
        type(two, R.id.et_pwd, "newpass12");
        type(two, R.id.et_pwd_again, "newpass12");
        return two;
    }

    @Test
    public void forgottenPasswordIsResetWithPictureAndSmsCodes() throws Exception {
        String phone = SignedIn.user();
        ForgetPwdTwoActivity two = resetFilledIn(phone);
        two.findViewById(R.id.tv_submit).performClick();
        // The latest toast goes into the message so that a failed wait shows what the screen said;
        // the screen must finish within 15000 ms.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(two::isFinishing, 15000));
        assertEquals(two.getString(R.string.update_pwd_sucess_txt), ShadowToast.getTextOfLatestToast());
        // Signing in with the phone and confirming "newpass12" on the pay-password screen shows
        // that the server stored the new password.
        SignIn.as(phone);
        PayPasswordManagmentActivity safe = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        AccountManagementTest.confirmPassword(safe, "newpass12");
        started(safe, ModifyPhoneNumActivity.class);
        // The pattern keeps the first three and last four of eleven digits and masks the middle
        // four: 12345678901 becomes 123****8901.
        assertTrue(SignedIn.shows(safe, phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
    }

    /** Submitting the new password while the server can't be reached tells the user so, and the screen stays. */
    @Test
    public void passwordResetWithTheServerDownSaysSo() throws Exception {
        ForgetPwdTwoActivity two = resetFilledIn(SignedIn.user());
        Launch.withServerDown(() -> {
            // The toast count is taken before the click, so any new toast passes, whatever its
            // text.
            int toasts = ShadowToast.shownToastCount();
            two.findViewById(R.id.tv_submit).performClick();
            assertTrue(Launch.await(() -> ShadowToast.shownToastCount() > toasts, 15000));
            assertFalse(two.isFinishing());
        });
    }

    @Test
    public void wrongPictureCodeAsksNothingOfTheServer() throws Exception {
        String phone = SignedIn.newPhone();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, withPhone(ForgotActivity.class, "PHONE", phone)).setup().get();
        // Whichever of "2222" and "3333" differs from the shown code is typed, so the entry never
        // matches.
        type(forgot, R.id.et_code, shownPictureCode(forgot).equals("2222") ? "3333" : "2222");
        SignedIn.forgetStarted(forgot);
        forgot.findViewById(R.id.tv_next).performClick();
        // The condition is never true, so 1000 ms pass for any request or toast the click might
        // cause.
        Launch.await(() -> false, 1000);
        assertEquals(forgot.getString(R.string.picture_verification_code_not_true_txt), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).peekNextStartedActivity());
        // A null last code shows that no SMS was sent to this phone.
        assertNull(Launch.server().lastSmsCode(phone));
    }

    /** The code drawn in the picture, which the user reads off the screen. */
    private static String shownPictureCode(ForgotActivity forgot) throws Exception {
        // If the field is renamed, getDeclaredField throws NoSuchFieldException, which is why the
        // helpers that call this declare throws Exception.
        Field field = ForgotActivity.class.getDeclaredField("realCode");
        field.setAccessible(true);
        return (String) field.get(forgot);
    }
}
