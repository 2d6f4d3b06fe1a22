/*
 * Tests the main screen opened on its "my" tab. A signed-in user must see a name built from their
 * phone number, open coupon management, and see the first member label. A guest must see the
 * login-or-register label, and the coupon entry must send them to login.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.ui.activity.LoginActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CouPonManageNewActivity;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Job 52: the "my" tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    private static MainActivity myTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // LOCATION 3 asks the main screen to open on the "my" tab.
        intent.putExtra("LOCATION", 3);
        return SignedIn.open(MainActivity.class, intent);
    }

    @Test
    public void signedInUserSeesNameAndOpensCoupons() {
        String phone = SignedIn.user();
        MainActivity main = myTab();
        // The expected name is the prefix followed by the phone from index 7 onward; for an
        // eleven-digit number such as 13900000711 that is 0711.
        assertTrue(Launch.texts(main.getWindow().getDecorView()).toString(), SignedIn.shows(main, "用户" + phone.substring(7)));
        main.findViewById(R.id.ll_my_coupon).performClick();
        // With a user signed in, the coupon entry opens coupon management rather than login.
        SignedIn.started(main, CouPonManageNewActivity.class);
        // the tab's user-centre answer, asked beside the name, shows the member level
        assertTrue(SignedIn.shows(main, main.getResources().getStringArray(R.array.member_label)[0]));
    }

    @Test
    public void signedOutEntriesGoToLogin() {
        Launch.server();
        // Clearing the token makes the tab open as a guest.
        TokenUtil.cleanToken();
        MainActivity main = myTab();
        assertTrue(SignedIn.shows(main, main.getString(R.string.login_register_label)));
        // The same coupon entry must lead a guest to login.
        main.findViewById(R.id.ll_my_coupon).performClick();
        SignedIn.started(main, LoginActivity.class);
    }
}
