/*
 * Opens InfoActivity pages for a freshly signed-in user through SignedIn.via and follows each flow
 * past the page. The flows go from a served activity to its products, sign in twice in one day,
 * change the password and prove it on a later screen, and return a picked image to the avatar
 * page. assertShows wraps SignedIn.shows with a failure message that lists the screen's texts.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AccountManagementTest;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.ModifyPhoneNumActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PayPasswordManagmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 58 (orphan screen): the old centre pages hosted by InfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private static void assertShows(Activity screen, String text) {
        // The message lists everything the screen displays, so a missing text can be diagnosed
        // from the failure alone.
        assertTrue(text + " not in " + Launch.texts(screen.getWindow().getDecorView()), SignedIn.shows(screen, text));
    }

    @Test
    public void servedActivityOpensOnItsProducts() {
        SignedIn.user();
        InfoActivity movements = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_MOVEMENT));
        RecyclerView list = movements.findViewById(R.id.fragment_movement_rv_content);
        // The list is served after the page opens; clicking its first row starts another
        // InfoActivity.
        assertTrue(Launch.await(() -> list.getChildCount() > 0, 15000));
        list.getChildAt(0).performClick();
        // The intent that the click started is opened as a new InfoActivity, which must show the
        // activity's product.
        assertShows(SignedIn.open(InfoActivity.class, SignedIn.started(movements, InfoActivity.class)), "亚麻收腰连衣裙");
    }

    @Test
    public void signPageSignsOnceADay() {
        SignedIn.user();
        InfoActivity sign = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_SIGN));
        TextView button = sign.findViewById(R.id.fragment_sign_right_now);
        // The button reads "sign now" only once the served sign state has arrived.
        assertTrue(Launch.await(() -> "立即签到".equals(button.getText().toString()), 15000));
        button.performClick();
        assertTrue(Launch.await(() -> "已签到".equals(button.getText().toString()), 15000));
        button.performClick();
        // A second click on the same day only toasts that the user has already signed in today.
        assertEquals("今天已经签到了哟!", ShadowToast.getTextOfLatestToast());
        // the page's recommended products, asked for when it opened
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(sign.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("¥")), 15000));
    }

    /** The password set on 修改密码 is the one that the account checks after signing in again. */
    @Test
    public void changedPasswordHoldsAfterSigningInAgain() {
        String phone = SignedIn.user();
        InfoActivity change = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_MANAGE_SAFE_PASSWORD));
        // The page shows the phone number that the code is sent to.
        assertShows(change, phone);
        change.findViewById(R.id.tv_get_code).performClick();
        SignedIn.type(change, R.id.et_code, SignedIn.code(phone));
        SignedIn.type(change, R.id.et_pwd, "changed12");
        SignedIn.type(change, R.id.et_pwd_again, "changed12");
        change.findViewById(R.id.tv_submit).performClick();
        // The page closes only when the change succeeds; otherwise the message shows the toast
        // explaining why.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(change::isFinishing, 15000));
        // Signs out and signs the same phone in again, so the check below runs in a new session.
        Visit.signOut();
        SignIn.as(phone);
        PayPasswordManagmentActivity safe = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        // Enters the new password on the safety screen; reaching ModifyPhoneNumActivity next
        // proves the password was accepted.
        AccountManagementTest.confirmPassword(safe, "changed12");
        SignedIn.started(safe, ModifyPhoneNumActivity.class);
        // The phone is shown masked: the first 3 digits, four stars, then the last 4, so
        // 13912345678 becomes 139****5678.
        assertShows(safe, phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /** The picture picked on 个人信息 comes back to the page, which opens the crop for it. */
    @Test
    public void pickedAvatarGoesOnToTheCrop() throws Exception {
        SignedIn.user();
        InfoActivity user = SignedIn.via(InfoActivity.class, host -> InfoActivity.startActivity(host, InfoActivity.TYPE_MANAGE_USER));
        // Clears the started-activity queue, so the next started intent is the image picker's.
        SignedIn.forgetStarted(user);
        user.findViewById(R.id.fragment_manage_user_change_user_image).performClick();
        Intent pick = SignedIn.started(user, MultiImageSelectorActivity.class);
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        // Creates an empty file, so the returned path names a file that exists.
        new FileOutputStream(picked).close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // Returns the picked path as the picker would, under the "select_result" list extra.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Intent crop = shadowOf(user).getNextStartedActivity();
        // Guarding against null turns a missing crop intent into a failed assertion instead of a
        // NullPointerException.
        assertEquals("com.android.camera.action.CROP", crop == null ? null : crop.getAction());
    }
}
