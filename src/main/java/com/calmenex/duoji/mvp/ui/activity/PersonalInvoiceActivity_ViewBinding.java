/*
 * Connects each view field of PersonalInvoiceActivity to its view in the layout, and disconnects
 * them again. ButterKnife.bind(this) in onCreate finds this class by its name and calls the
 * one-argument constructor. That constructor searches the window's decor view, and the
 * two-argument form searches any given root. Each lookup throws if the id is missing or the view
 * has another class. unbind sets every field back to null and may run only once.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class PersonalInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private PersonalInvoiceActivity target;

  @UiThread
  public PersonalInvoiceActivity_ViewBinding(PersonalInvoiceActivity target) {
    // The decor view is the root of the whole window, so views set through setBaseContentView are
    // found inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInvoiceActivity_ViewBinding(PersonalInvoiceActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the view can't be found or
    // cast. rightText has no line here because it isn't annotated.
    target.linear_no = Utils.findRequiredViewAsType(source, R.id.linear_no, "field 'linear_no'", LinearLayout.class);
    target.linear_yes = Utils.findRequiredViewAsType(source, R.id.linear_yes, "field 'linear_yes'", LinearLayout.class);
    target.linear_invoice = Utils.findRequiredViewAsType(source, R.id.linear_invoice, "field 'linear_invoice'", LinearLayout.class);
    target.image_no = Utils.findRequiredViewAsType(source, R.id.image_no, "field 'image_no'", ImageView.class);
    target.image_yes = Utils.findRequiredViewAsType(source, R.id.image_yes, "field 'image_yes'", ImageView.class);
    target.linear_geren = Utils.findRequiredViewAsType(source, R.id.linear_geren, "field 'linear_geren'", LinearLayout.class);
    target.linear_danwei = Utils.findRequiredViewAsType(source, R.id.linear_danwei, "field 'linear_danwei'", LinearLayout.class);
    target.image_geren = Utils.findRequiredViewAsType(source, R.id.image_geren, "field 'image_geren'", ImageView.class);
    target.image_danwei = Utils.findRequiredViewAsType(source, R.id.image_danwei, "field 'image_danwei'", ImageView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.text_addvalue = Utils.findRequiredViewAsType(source, R.id.text_addvalue, "field 'text_addvalue'", TextView.class);
    target.text_zizhi = Utils.findRequiredViewAsType(source, R.id.text_zizhi, "field 'text_zizhi'", TextView.class);
    target.text_dianzi = Utils.findRequiredViewAsType(source, R.id.text_dianzi, "field 'text_dianzi'", TextView.class);
    target.linear_zizhi = Utils.findRequiredViewAsType(source, R.id.linear_zizhi, "field 'linear_zizhi'", LinearLayout.class);
    target.linear_dianzi_info = Utils.findRequiredViewAsType(source, R.id.linear_dianzi_info, "field 'linear_dianzi_info'", LinearLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_invoice_num = Utils.findRequiredViewAsType(source, R.id.edit_invoice_num, "field 'edit_invoice_num'", EditText.class);
    target.linear_num = Utils.findRequiredViewAsType(source, R.id.linear_num, "field 'linear_num'", LinearLayout.class);
    target.image_code = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'image_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call finds null
    // and throws instead of clearing twice.
    PersonalInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any click or initView code that runs
    // afterwards would fail on them.
    target.linear_no = null;
    target.linear_yes = null;
    target.linear_invoice = null;
    target.image_no = null;
    target.image_yes = null;
    target.linear_geren = null;
    target.linear_danwei = null;
    target.image_geren = null;
    target.image_danwei = null;
    target.edit_content = null;
    target.text_ok = null;
    target.text_addvalue = null;
    target.text_zizhi = null;
    target.text_dianzi = null;
    target.linear_zizhi = null;
    target.linear_dianzi_info = null;
    target.edit_phone = null;
    target.edit_email = null;
    target.edit_invoice_num = null;
    target.linear_num = null;
    target.image_code = null;
  }
}
