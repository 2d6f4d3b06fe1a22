/*
 * Opens AddValueInvoiceActivity for a signed-in shopper, waits for its loading dialog to close,
 * and then checks that submitting the untouched form is refused with the unit-name prompt.
 */
package com.calmenex.duoji.mvp.ui.activity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VAT-invoice qualification form (an orphan screen, opened directly). */
@RunWith(RobolectricTestRunner.class)
public class AddValueInvoiceActivityTest {

    @Test
    public void formLoadsQualificationAndRefusesEmptyUnitName() {
        Shopper.login();
        AddValueInvoiceActivity page = Robolectric.buildActivity(AddValueInvoiceActivity.class).setup().get();
        // the served qualification (none yet) arrives without an error
        assertTrue(Launch.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000));
        // No toast at all means the load reported no error.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.text_ok).performClick();
        // The required-field toast, which asks for the unit name.
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
    }
}
