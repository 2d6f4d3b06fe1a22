package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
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
import static org.robolectric.Shadows.shadowOf;

/** Jobs 53, 54 and 56: the nickname, delivery address and bound-phone screens refuse bad input. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

    @Test
    public void emptyNicknameIsRefused() {
        SignedIn.user();
        ChangNameActivity name = SignedIn.via(ChangNameActivity.class, host -> ChangNameActivity.start(host, "旧名"));
        type(name, R.id.activity_loagin_user_phone, "  ");
        name.findViewById(R.id.tv_topbar_right_text).performClick();
        assertEquals(name.getString(R.string.input_nickname_label), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
    }

    /** Fills the new-address form; the area comes from the area picker. */
    private static AddAddressActivity fill(AddressManagmentActivity list, boolean withArea) {
        list.findViewById(R.id.fragment_manage_address_tv_add).performClick();
        AddAddressActivity add = SignedIn.open(AddAddressActivity.class, SignedIn.started(list, AddAddressActivity.class));
        type(add, R.id.fragment_manage_address_add_name, "王小明");
        type(add, R.id.fragment_manage_address_add_phone, "13812345678");
        type(add, R.id.fragment_manage_address_add_address, "科技路8号");
        if (withArea) {
            add.findViewById(R.id.fragment_manage_address_add_picker).performClick();
            EditAddressRequestEntity picked = new EditAddressRequestEntity();
            picked.setProvince("浙江省");
            picked.setCity("杭州市");
            picked.setArea("西湖区");
            picked.setAddr("文新街道");
            add.itemChoiceClick(picked);
        }
        return add;
    }

    @Test
    public void addressWithoutAreaIsNotSent() {
        SignedIn.user();
        AddressManagmentActivity list = SignedIn.via(AddressManagmentActivity.class, host -> AddressManagmentActivity.start(host, false));
        AddAddressActivity add = fill(list, false);
        add.findViewById(R.id.fragment_manage_address_add_submit).performClick();
        assertEquals(add.getString(R.string.please_input_address_area_txt), ShadowToast.getTextOfLatestToast());
        Launch.await(() -> false, 1000);
        assertFalse(add.isFinishing());
    }

    /** A new account registered with a password (quick-register's last step). */
    private static String registered(String password) {
        String phone = SignedIn.newPhone();
        new LoginController().getCode(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterThreeActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("code", SignedIn.code(phone));
        RegisterThreeActivity last = SignedIn.open(RegisterThreeActivity.class, intent);
        type(last, R.id.et_pwd, password);
        type(last, R.id.et_pwd_ok, password);
        last.findViewById(R.id.tv_register).performClick();
        SignedIn.started(last, MainActivity.class);
        return phone;
    }

    /** Types the password into the check dialog of the security screen and confirms. */
    private static void confirmPassword(PayPasswordManagmentActivity safe, String password) {
        safe.findViewById(R.id.fragment_manage_safe_ll_phone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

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
    public void wrongPasswordDoesNotOpenThePhoneChange() {
        registered("secret12");
        PayPasswordManagmentActivity safe = SignedIn.via(PayPasswordManagmentActivity.class, PayPasswordManagmentActivity::start);
        SignedIn.forgetStarted(safe);
        confirmPassword(safe, "wrong-one");
        Launch.await(() -> shadowOf(safe).peekNextStartedActivity() != null, 3000);
        assertNull(shadowOf(safe).peekNextStartedActivity());
    }
}
