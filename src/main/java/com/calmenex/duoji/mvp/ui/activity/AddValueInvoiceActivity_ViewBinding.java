/*
 * Looks up ten views of the activity's layout by resource id and stores them in the activity's
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * whole view tree, so it must run after the activity has set its content view. The two-argument
 * form searches whatever root is passed in.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class AddValueInvoiceActivity_ViewBinding implements Unbinder {
  private AddValueInvoiceActivity target;

  @UiThread
  public AddValueInvoiceActivity_ViewBinding(AddValueInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddValueInvoiceActivity_ViewBinding(AddValueInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type, so a layout lacking any of these ids fails here.
    target.text_download = Utils.findRequiredViewAsType(source, R.id.text_download, "field 'text_download'", TextView.class);
    target.edit_danwei = Utils.findRequiredViewAsType(source, R.id.edit_danwei, "field 'edit_danwei'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_bank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'edit_bank'", EditText.class);
    target.edit_bank_content = Utils.findRequiredViewAsType(source, R.id.edit_bank_content, "field 'edit_bank_content'", EditText.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.image_dynamic_photo = Utils.findRequiredViewAsType(source, R.id.image_dynamic_photo, "field 'image_dynamic_photo'", ImageView.class);
    target.dynamic_delte_image = Utils.findRequiredViewAsType(source, R.id.dynamic_delte_image, "field 'dynamic_delte_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddValueInvoiceActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views so they are not held after
    // the screen is gone.
    target.text_download = null;
    target.edit_danwei = null;
    target.edit_code = null;
    target.edit_address = null;
    target.edit_phone = null;
    target.edit_bank = null;
    target.edit_bank_content = null;
    target.text_ok = null;
    target.image_dynamic_photo = null;
    target.dynamic_delte_image = null;
  }
}
