/*
 * Signs in, then reads the first hot designer and the first work straight from the server. It
 * opens the design hall and expects that designer's name there. Tapping the follow control must
 * turn its label into the followed text, and the server must then report the designer as followed.
 * The work's name must also appear, and the sign-out after each test ends the session.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 76: the design hall's hot designers and works, and following a designer from it. */
@RunWith(RobolectricTestRunner.class)
public class DesignHallActivityTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    @Test
    public void hallListsDesignersAndWorksAndFollowsADesigner() {
        SignIn.as("13900000761");
        // The expected values are the server's own first entries, so the test does not rest on
        // fixed names.
        JSONObject designer = Visit.get("designer?limit=10&page=0").getJSONArray("object").getJSONObject(0);
        String work = Visit.get("designer/works?limit=10&page=0").getJSONArray("object").getJSONObject(0).getString("name");
        DesignHallActivity hall = Visit.open(DesignHallActivity.class, DesignHallActivity::start);
        assertTrue(Visit.texts(hall), Visit.shows(hall, designer.getString("name")));

        Visit.click(hall, R.id.item_product_cart_cb_choose);
        String followed = hall.getString(R.string.attention_ok_btn);
        TextView label = (TextView) hall.findViewById(R.id.text_guanzhu);
        assertTrue(label.getText().toString(), Launch.await(() -> followed.contentEquals(label.getText()), 15000));
        JSONObject held = Visit.get("designer?limit=10&page=0").getJSONArray("object").getJSONObject(0);
        assertTrue(held.toJSONString(), held.getBooleanValue("follow"));
        assertTrue(Visit.texts(hall), Launch.show(hall.getWindow().getDecorView(), work, 15000));
    }
}
