/*
 * Drives the account screens as a signed-in user against the test server: the profile and
 * nickname, the address list with its add, edit and delete flows, and the security screen's phone
 * change. Screens are opened with SignedIn.via. Each screen that a tap starts is taken from the
 * queued intent by SignedIn.started and built with SignedIn.open. The fill and pickArea helpers
 * build the new-address form, and listWithOneAddress seeds one address through Shopper. registered
 * creates an account with a known password by running the last registration step, which the
 * phone-change tests need for the password check.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.LoginController;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.RegisterThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calmenex.duoji.SignedIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 53, 54 and 56: the profile, the delivery addresses, and changing the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

    @Test
    public void nicknameChangedOnItsScreenShowsInTheProfile() {
        String phone = SignedIn.user();
        PersonalInfoActivity profile = SignedIn.via(PersonalInfoActivity.class, PersonalInfoActivity::start);
        // The default nickname is "用户" followed by the phone's digits from index 7. For an
        // 11-digit number such as 13812345678, it reads "用户5678".
        assertTrue(SignedIn.shows(profile, "用户" + phone.substring(7)));
        profile.findViewById(R.id.fragment_manage_user_change_user_name).performClick();
        ChangNameActivity name = SignedIn.open(ChangNameActivity.class, SignedIn.started(profile, ChangNameActivity.class));
        // The new nickname ends with the phone's digits from index 9, which are "78" for
        // 13812345678.
        type(name, R.id.activity_loagin_user_phone, "新昵称" + phone.substring(9));
        name.findViewById(R.id.tv_topbar_right_text).performClick();
        // The screen finishing is the success being awaited. If it never finishes, the latest
        // toast becomes the failure message.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(name::isFinishing, 15000));
        // A fresh profile screen is opened so that the name comes from a new load, not from the
        // screen already open.
        assertTrue(SignedIn.shows(SignedIn.via(PersonalInfoActivity.class, PersonalInfoActivity::start), "新昵称" + phone.substring(9)));
    }

    @Test
    public void emptyNicknameIsRefused() {
        SignedIn.user();
        ChangNameActivity name = SignedIn.via(ChangNameActivity.class, host -> ChangNameActivity.start(host, "旧名"));
        // A name made only of spaces must be refused with the input_nickname_label prompt, and the
        // screen must stay open.
        type(name, R.id.activity_loagin_user_phone, "  ");
        name.findViewById(R.id.tv_topbar_right_text).performClick();
        assertEquals(name.getString(R.string.input_nickname_label), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
    }

    /** Fills the new-address form; the area comes from the area picker. */
    private static AddAddressActivity fill(AddressManagmentActivity list, boolean withArea) {
        // Tapping add queues the form's intent on the list; SignedIn.started takes it back so the
        // form is built as the tap would launch it.
        list.findViewById(R.id.fragment_manage_address_tv_add).performClick();
        AddAddressActivity add = SignedIn.open(AddAddressActivity.class, SignedIn.started(list, AddAddressActivity.class));
        type(add, R.id.fragment_manage_address_add_name, "王小明");
        type(add, R.id.fragment_manage_address_add_phone, "13812345678");
        type(add, R.id.fragment_manage_address_add_address, "科技路8号");
        // When withArea is false, no area is picked, and the submit must then refuse the form.
        if (withArea) {
            pickArea(add, "浙江省", "杭州市", "西湖区", "文新街道");
        }
        return add;
    }

    /** Opens the area picker and picks the area as the user does. */
    private static void pickArea(AddAddressActivity form, String province, String city, String area, String street) {
        // The picker is opened as a user would open it. The choice is then passed straight to
        // itemChoiceClick instead of being made in the picker's views.
        form.findViewById(R.id.fragment_manage_address_add_picker).performClick();
        EditAddressRequestEntity picked = new EditAddressRequestEntity();
        picked.setProvince(province);
        picked.setCity(city);
        picked.setArea(area);
        picked.setAddr(street);
        form.itemChoiceClick(picked);
    }

    @Test
    public void addedAddressIsListed() {
        SignedIn.user();
        AddressManagmentActivity list = SignedIn.via(AddressManagmentActivity.class, host -> AddressManagmentActivity.start(host, false));
        AddAddressActivity add = fill(list, true);
        add.findViewById(R.id.fragment_manage_address_add_submit).performClick();
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(add::isFinishing, 15000));
        // A new list screen is opened so that the address comes from a fresh load of the server's
        // list.
        AddressManagmentActivity again = SignedIn.via(AddressManagmentActivity.class, host -> AddressManagmentActivity.start(host, false));
        assertTrue(Launch.texts(again.getWindow().getDecorView()).toString(), SignedIn.shows(again, "王小明"));
    }

    @Test
    public void addressWithoutAreaIsNotSent() {
        SignedIn.user();
        AddressManagmentActivity list = SignedIn.via(AddressManagmentActivity.class, host -> AddressManagmentActivity.start(host, false));
        AddAddressActivity add = fill(list, false);
        add.findViewById(R.id.fragment_manage_address_add_submit).performClick();
        // The missing area is refused at once with the please_input_address_area_txt toast.
        assertEquals(add.getString(R.string.please_input_address_area_txt), ShadowToast.getTextOfLatestToast());
        // Waits a full second before checking that the form is still open.
        Launch.await(() -> false, 1000);
        assertFalse(add.isFinishing());
        // the list's load, sent as it opened, has answered: no address yet
        assertTrue(SignedIn.shows(list, list.getString(R.string.warning_no_address_txt)));
    }

    @Test
    public void addressStaysListedWhenItsDeleteFails() {
        AddressManagmentActivity list = listWithOneAddress();
        // With the server down, the delete confirmed in the dialog fails with the net_error toast.
        // The address row must still be drawn afterwards.
        Launch.withServerDown(() -> {
            list.findViewById(R.id.item_address_ll_delete).performClick();
            SignedIn.tapInDialog(list.getString(R.string.ok));
            assertTrue(Launch.await(() -> list.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()), 15000));
        });
        assertTrue(Launch.texts(list.getWindow().getDecorView()).contains("王小明"));
    }

    @Test
    public void areaPickedWhileEditingAsksBeforeLeaving() {
        AddressManagmentActivity list = listWithOneAddress();
        list.findViewById(R.id.item_address_ll_edit).performClick();
        AddAddressActivity edit = SignedIn.open(AddAddressActivity.class, SignedIn.started(list, AddAddressActivity.class));
        // Picking a new area changes the form, so pressing back must raise the
        // update_address_no_save_txt dialog instead of finishing.
        pickArea(edit, "江苏省", "南京市", "玄武区", "新街口街道");
        edit.onBackPressed();
        assertTrue(Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(edit.getString(R.string.update_address_no_save_txt)));
        assertFalse(edit.isFinishing());
    }

    /** A signed-in user's address list, showing the one address that Shopper adds. */
    private static AddressManagmentActivity listWithOneAddress() {
        SignedIn.user();
        // The address is added on the server before the list opens, so the list's first load shows
        // it.
        Shopper.address();
        AddressManagmentActivity list = SignedIn.via(AddressManagmentActivity.class, host -> AddressManagmentActivity.start(host, false));
        assertTrue(SignedIn.shows(list, "王小明"));
        return list;
    }

    /** A new account registered with a password (quick-register's last step). */
    private static String registered(String password) {
        String phone = SignedIn.newPhone();
        // Asking for a code first gives the server a code that SignedIn.code can then read for the
        // intent.
        new LoginController().getCode(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterThreeActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("code", SignedIn.code(phone));
        RegisterThreeActivity last = SignedIn.open(RegisterThreeActivity.class, intent);
        type(last, R.id.et_pwd, password);
        type(last, R.id.et_pwd_ok, password);
        last.findViewById(R.id.tv_register).performClick();
        // Registration counts as done once the last step starts MainActivity.
        SignedIn.started(last, MainActivity.class);
        return phone;
    }

    /** Types the password into the check dialog of the security screen and confirms. */
    public static void confirmPassword(PayPasswordManagmentActivity safe, String password) {
        // Tapping the phone row raises an AlertDialog that asks for the password; its text field
        // is found by walking the dialog's views.
        safe.findViewById(R.id.fragment_manage_safe_ll_phone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth-first, in child order, for the first EditText under the view, and returns
     * null when the tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void boundPhoneIsChangedAfterThePasswordCheck() {
        String phone = registered("secret12");
        PayPasswordManagmentActivity safe = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        // The bound phone is shown masked: the first three digits, four stars, then the digits
        // from index 7, so 13812345678 reads 138****5678.
        assertTrue(SignedIn.shows(safe, phone.substring(0, 3) + "****" + phone.substring(7)));
        confirmPassword(safe, "secret12");
        ModifyPhoneNumActivity modify = SignedIn.open(ModifyPhoneNumActivity.class, SignedIn.started(safe, ModifyPhoneNumActivity.class));
        String newPhone = SignedIn.newPhone();
        type(modify, R.id.etPhone, newPhone);
        // The code is requested for the new phone before SignedIn.code reads it.
        modify.findViewById(R.id.tv_get_code).performClick();
        type(modify, R.id.et_code, SignedIn.code(newPhone));
        modify.findViewById(R.id.text_ok).performClick();
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), Launch.await(modify::isFinishing, 15000));
        // A fresh security screen must show the new phone masked the same way.
        PayPasswordManagmentActivity after = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        assertTrue(SignedIn.shows(after, newPhone.substring(0, 3) + "****" + newPhone.substring(7)));
    }

    @Test
    public void wrongPasswordDoesNotOpenThePhoneChange() {
        registered("secret12");
        PayPasswordManagmentActivity safe = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        // Clears intents left from opening the screen, so the final peek sees only what the
        // password check starts.
        SignedIn.forgetStarted(safe);
        confirmPassword(safe, "wrong-one");
        // The refusal is awaited as the pwd_error_txt toast before checking that no screen was
        // started.
        assertTrue(Launch.await(() -> ShadowToast.showedToast(safe.getString(R.string.pwd_error_txt)), 15000));
        assertNull(shadowOf(safe).peekNextStartedActivity());
    }
}
