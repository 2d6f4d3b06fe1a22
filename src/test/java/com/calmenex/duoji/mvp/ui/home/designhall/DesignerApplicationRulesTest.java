/*
 * Fills in the designer application form but leaves parts out, then checks the form's own refusal
 * toasts in order. The first refusal comes with no type tag, the second with a tag and only the
 * front photo. The applicant's status is read from the server before and after, and must be
 * unchanged, with the form still open.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The designer application's own checks: a type tag and both ID card photos before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class DesignerApplicationRulesTest {

    @After
    public void signOut() {
        Visit.signOut();
    }

    @Test
    public void applicationWithoutTagOrBackPhotoIsRefused() {
        SignIn.as("13900000772");
        // This baseline status is compared at the end to show that nothing reached the server.
        int before = Visit.get("designer/my").getJSONObject("object").getIntValue("status");
        DesignerCertificationActivity form = Visit.open(DesignerCertificationActivity.class, from -> DesignerCertificationActivity.start(from, 1, -1));
        // Tags load asynchronously, and their views must exist before one can be tapped below.
        assertTrue(Launch.await(() -> ((ViewGroup) form.findViewById(R.id.mobile_flow_layout)).getChildCount() > 0, 15000));
        ((EditText) form.findViewById(R.id.edit_name)).setText("林设计");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000772");
        ((EditText) form.findViewById(R.id.fragment_order_detail_apply_reason)).setText("原创针织设计五年");
        ((CheckBox) form.findViewById(R.id.activity_register_agreement)).setChecked(true);

        Visit.click(form, R.id.activity_login_tv_login);
        assertEquals("请选择申请类型", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) form.findViewById(R.id.mobile_flow_layout)).getChildAt(0).performClick();
        Visit.click(form, R.id.image_zheng_photo);
        Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("/nowhere/front.png");
        // The picker's recorded intent is answered with RESULT_OK and a one-path select_result
        // list. A path with no file behind it is enough here, because the expected refusal is
        // about the back photo.
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        Visit.click(form, R.id.activity_login_tv_login);
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());

        // An await whose condition never holds just lets about a second pass. That gives any send
        // time to land before the checks below.
        Launch.await(() -> false, 1000);
        assertFalse(form.isFinishing());
        assertEquals(before, Visit.get("designer/my").getJSONObject("object").getIntValue("status"));
    }
}
