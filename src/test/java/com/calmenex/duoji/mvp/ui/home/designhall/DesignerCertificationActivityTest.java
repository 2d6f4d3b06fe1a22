/*
 * Covers the designer certification form end to end. A full application, with a tag and both ID
 * card photos, must close the form and leave the server status at 0. A tag toggled off, or a front
 * photo deleted, must each be refused with its own toast. Finally, a designer approved through the
 * server submits a work, which must then show on their detail page as under review. The pick
 * helper answers the image picker's recorded intent with a freshly written PNG.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 77: applying as a designer, with both ID card photos picked and uploaded; then submitting a work. */
@RunWith(RobolectricTestRunner.class)
public class DesignerCertificationActivityTest {

    @After
    public void restore() {
        Visit.signOut();
    }

    /** Taps a photo slot and answers the image picker that it opens with one picture. */
    private static void pick(Activity form, View slot) throws IOException {
        // A real 60 by 40 PNG is written, so the chosen path points at a readable image.
        File picture = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        slot.performClick();
        // Robolectric does not open the picker. The intent it recorded is answered with RESULT_OK
        // and a select_result list holding the one path, which is the extra key this form reads.
        Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
    }

    @Test
    public void applicationIsHeldForReview() throws IOException {
        SignIn.as("13900000771");
        // The first tag's name comes from the server, so the check below confirms the form loaded
        // its tags.
        String tag = Visit.get("designer/tag").getJSONArray("object").getJSONObject(0).getString("name");
        DesignerCertificationActivity form = Visit.open(DesignerCertificationActivity.class, from -> DesignerCertificationActivity.start(from, 1, -1));
        assertTrue(Visit.texts(form), Visit.shows(form, tag));

        ((EditText) form.findViewById(R.id.edit_name)).setText("林设计");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000771");
        ((EditText) form.findViewById(R.id.fragment_order_detail_apply_reason)).setText("原创针织设计五年");
        ((CheckBox) form.findViewById(R.id.activity_register_agreement)).setChecked(true);
        ((ViewGroup) form.findViewById(R.id.mobile_flow_layout)).getChildAt(0).performClick();
        // The front photo and then the back photo, each picked through its own slot.
        pick(form, form.findViewById(R.id.image_zheng_photo));
        pick(form, form.findViewById(R.id.image_fan_photo));
        Visit.click(form, R.id.activity_login_tv_login);

        // The form closing is the sign that the submission went through. Status 0 is what the
        // server then holds for the pending application.
        assertTrue(Launch.await(form::isFinishing, 20000));
        assertEquals(0, Visit.get("designer/my").getJSONObject("object").getIntValue("status"));
    }

    @Test
    public void withdrawnTagOrPhotoIsNotSent() throws IOException {
        // A new phone number from SignedIn gives an applicant apart from the fixed numbers used
        // elsewhere.
        SignIn.as(SignedIn.newPhone());
        DesignerCertificationActivity form = Visit.open(DesignerCertificationActivity.class, from -> DesignerCertificationActivity.start(from, 1, -1));
        ViewGroup tags = form.findViewById(R.id.mobile_flow_layout);
        assertTrue(Launch.await(() -> tags.getChildCount() > 0, 15000));
        ((EditText) form.findViewById(R.id.edit_name)).setText("林设计");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000772");
        ((EditText) form.findViewById(R.id.fragment_order_detail_apply_reason)).setText("原创针织设计五年");
        ((CheckBox) form.findViewById(R.id.activity_register_agreement)).setChecked(true);
        pick(form, form.findViewById(R.id.image_zheng_photo));
        pick(form, form.findViewById(R.id.image_fan_photo));

        // a tag tapped on and off again
        tags.getChildAt(0).performClick();
        // The second tap deselects the tag, so the form must refuse as if no tag had been chosen.
        tags.getChildAt(0).performClick();
        Visit.click(form, R.id.activity_login_tv_login);
        assertEquals(form.getString(R.string.please_select_apply_tag_txt), ShadowToast.getTextOfLatestToast());

        // the front photo picked, then deleted
        tags.getChildAt(0).performClick();
        // The tag was chosen again just above, so the refusal that follows can only come from the
        // front photo removed here.
        Visit.click(form, R.id.zheng_delte_image);
        Visit.click(form, R.id.activity_login_tv_login);
        assertEquals(form.getString(R.string.please_select_idcard_front_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittedWorkIsHeldForReview() throws IOException {
        String phone = SignedIn.newPhone();
        SignIn.as(phone);
        // The application is posted through the API rather than the form, with plain file names
        // for the photos, so an approved designer can be reached quickly.
        JSONObject application = JSONObject.parseObject("{\"name\":\"林设计\",\"reason\":\"原创针织\",\"idcardFront\":\"f.png\",\"idcardBack\":\"b.png\"}");
        application.put("phone", phone);
        // subList(0, 1) sends the server's first tag as a one-element array.
        application.put("tag", Visit.get("designer/tag").getJSONArray("object").subList(0, 1));
        Shopper.api("POST", "designer/apply", application);
        // The test server approves the application directly, and that call must report success.
        assertTrue(Launch.server().approveDesigner(phone));
        // a certified designer's "submit" tile in the design hall opens the form for a new work (-1)
        DesignerSubmitActivity form = Visit.open(DesignerSubmitActivity.class, from -> DesignerSubmitActivity.start(from, -1));
        ((EditText) form.findViewById(R.id.edit_name)).setText("秋日钩针开衫");
        ((EditText) form.findViewById(R.id.edit_reson)).setText("手工钩针，羊毛混纺");
        ViewGroup pictures = form.findViewById(R.id.linear_add_pic);
        // The add-picture slot appears after the screen starts, so the test waits for at least one
        // child before tapping it.
        assertTrue(Launch.await(() -> pictures.getChildCount() > 0, 5000));
        pick(form, pictures.getChildAt(0));
        Visit.click(form, R.id.activity_login_tv_login);
        // As with the application, the form closing marks a successful submission.
        assertTrue(Launch.await(form::isFinishing, 20000));

        // The designer id is read from the user's own record, created by the approval above.
        int designer = Visit.get("designer/my").getJSONObject("object").getJSONObject("designer").getIntValue("id");
        DesignerDetailActivity page = Visit.open(DesignerDetailActivity.class, from -> DesignerDetailActivity.start(from, designer));
        // The new work must show with the 审核中 label.
        assertTrue(Visit.texts(page), Visit.shows(page, "秋日钩针开衫") && Visit.shows(page, "审核中"));
    }
}
