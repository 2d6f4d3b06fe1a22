/*
 * Tests ThirdLoginActivity for a WeChat sign-in that has no account yet. The screen is started
 * with a JSON profile and an empty SerializableHashMap, and it must greet the nickname. Its link
 * button then opens AccountBindActivity, whose verification code image must load without any toast
 * appearing.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.utils.SerializableHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 51 (orphan screens): a WeChat user links the account to an existing one. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {

    @Test
    public void wechatUserIsGreetedAndGetsTheBindingCode() {
        SerializableHashMap res = new SerializableHashMap();
        // The map handed to the screen starts empty.
        res.setMap(new HashMap<>());
        // The openid carries System.nanoTime, so each run presents a WeChat account the server has
        // not seen.
        String db = "{\"nickname\":\"小程\",\"icon\":\"\",\"openid\":\"openid-" + System.nanoTime() + "\",\"token\":\"access\",\"unionid\":\"\"}";
        ThirdLoginActivity third = SignedIn.via(ThirdLoginActivity.class, host -> ThirdLoginActivity.start(host, "wechat", db, res));
        assertTrue(SignedIn.shows(third, "小程"));
        // The link control moves on to binding an existing account.
        third.findViewById(R.id.text_guanlian).performClick();
        AccountBindActivity bind = SignedIn.open(AccountBindActivity.class, SignedIn.started(third, AccountBindActivity.class));
        ImageView code = bind.findViewById(R.id.imgYanzheng);
        // The code image counts as loaded once it holds a BitmapDrawable. On timeout, the message
        // shows the latest toast.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
                Launch.await(() -> code.getDrawable() instanceof BitmapDrawable, 15000));
        // No toast was raised at any point in the flow.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
