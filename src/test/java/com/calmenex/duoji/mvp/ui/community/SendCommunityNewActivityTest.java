/*
 * Publishes a note with a picture through the send screen. A real PNG is written to a temporary
 * file and put in the app-wide image list as if it had been chosen. Then the title and content are
 * filled in and the note is sent. Success is judged by the screen finishing and by the final
 * toast.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.EditImageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 73: publishing a note with a picture, which is uploaded first and then sent with the note. */
@RunWith(RobolectricTestRunner.class)
public class SendCommunityNewActivityTest {

    @After
    public void restore() {
        // Clears the shared image list so the picture added here cannot reach other tests that
        // expect no picture.
        DuoJiApp.getInstance().cleanImageData();
        Visit.signOut();
    }

    @Test
    public void noteWithAPictureIsPublished() throws IOException {
        SignIn.as("13900000731");
        // A real 40 by 60 PNG is written so the upload has a file that decodes as an image.
        File picture = File.createTempFile("note", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageBean chosen = new EditImageBean();
        chosen.setImageUrl(picture.getPath());
        // The picture goes into the app-wide list before the screen opens, as if it had been
        // picked from the gallery.
        DuoJiApp.getInstance().addImageData(chosen);

        SendCommunityNewActivity send = Visit.open(SendCommunityNewActivity.class, SendCommunityNewActivity::start);
        ((EditText) send.findViewById(R.id.edit_title)).setText("亚麻裙的通勤搭配");
        ((EditText) send.findViewById(R.id.edit_content)).setText("米白色配帆布鞋");
        Visit.click(send, R.id.text_ok);
        // The upload and the publish both have to answer, so up to 20 seconds is allowed. On
        // timeout the message shows the latest toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), Launch.await(send::isFinishing, 20000));
        assertEquals("笔记提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }
}
