/*
 * Binds the views of AddValueInvoiceActivity by resource id and releases them again. bind looks up
 * each of the ten views in the given source, requiring each to exist, and casts it into the
 * matching field of the target. unbind sets the same fields back to null so the activity stops
 * holding its views. bind must run before the activity reads any of these fields.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class AddValueInvoiceActivity$$ViewBinder<T extends AddValueInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted field name is what
   * that error reports. castView checks the found view against the type the field expects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_download, "field 'text_download'");
    target.text_download = finder.castView(view, R.id.text_download, "field 'text_download'");
    view = finder.findRequiredView(source, R.id.edit_danwei, "field 'edit_danwei'");
    target.edit_danwei = finder.castView(view, R.id.edit_danwei, "field 'edit_danwei'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_bank, "field 'edit_bank'");
    target.edit_bank = finder.castView(view, R.id.edit_bank, "field 'edit_bank'");
    view = finder.findRequiredView(source, R.id.edit_bank_content, "field 'edit_bank_content'");
    target.edit_bank_content = finder.castView(view, R.id.edit_bank_content, "field 'edit_bank_content'");
    view = finder.findRequiredView(source, R.id.text_ok, "field 'text_ok'");
    target.text_ok = finder.castView(view, R.id.text_ok, "field 'text_ok'");
    view = finder.findRequiredView(source, R.id.image_dynamic_photo, "field 'image_dynamic_photo'");
    target.image_dynamic_photo = finder.castView(view, R.id.image_dynamic_photo, "field 'image_dynamic_photo'");
    view = finder.findRequiredView(source, R.id.dynamic_delte_image, "field 'dynamic_delte_image'");
    target.dynamic_delte_image = finder.castView(view, R.id.dynamic_delte_image, "field 'dynamic_delte_image'");
  }

  /**
   * Clears exactly the fields bind filled, so any field added to bind needs a matching null
   * assignment here.
   */
  @Override public void unbind(T target) {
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
