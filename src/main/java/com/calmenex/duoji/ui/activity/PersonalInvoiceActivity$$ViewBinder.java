/*
 * Binds the views of PersonalInvoiceActivity to its annotated fields and clears them again. bind()
 * finds each view by resource ID under the given source and stores it, cast to the field's type,
 * directly in the target's fields. unbind() sets the same fields back to null. The activity relies
 * on bind() having run before any of these fields are touched.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

/**
 * The type parameter is bounded by PersonalInvoiceActivity so the binder can write the target's
 * fields directly, which means those fields cannot be private.
 */
public class PersonalInvoiceActivity$$ViewBinder<T extends com.calmenex.duoji.ui.activity.PersonalInvoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is absent, and the quoted description names the
        // field in that error so a missing view can be traced to its field.
        view = finder.findRequiredView(source, R.id.linear_no, "field 'linear_no'");
        // castView casts to the field's declared type, here LinearLayout, and fails with the same
        // description if the view is of another class.
        target.linear_no = finder.castView(view, R.id.linear_no, "field 'linear_no'");
        view = finder.findRequiredView(source, R.id.linear_yes, "field 'linear_yes'");
        target.linear_yes = finder.castView(view, R.id.linear_yes, "field 'linear_yes'");
        view = finder.findRequiredView(source, R.id.linear_invoice, "field 'linear_invoice'");
        target.linear_invoice = finder.castView(view, R.id.linear_invoice, "field 'linear_invoice'");
        view = finder.findRequiredView(source, R.id.image_no, "field 'image_no'");
        target.image_no = finder.castView(view, R.id.image_no, "field 'image_no'");
        view = finder.findRequiredView(source, R.id.image_yes, "field 'image_yes'");
        target.image_yes = finder.castView(view, R.id.image_yes, "field 'image_yes'");
        view = finder.findRequiredView(source, R.id.linear_geren, "field 'linear_geren'");
        target.linear_geren = finder.castView(view, R.id.linear_geren, "field 'linear_geren'");
        view = finder.findRequiredView(source, R.id.linear_danwei, "field 'linear_danwei'");
        target.linear_danwei = finder.castView(view, R.id.linear_danwei, "field 'linear_danwei'");
        view = finder.findRequiredView(source, R.id.image_geren, "field 'image_geren'");
        target.image_geren = finder.castView(view, R.id.image_geren, "field 'image_geren'");
        view = finder.findRequiredView(source, R.id.image_danwei, "field 'image_danwei'");
        target.image_danwei = finder.castView(view, R.id.image_danwei, "field 'image_danwei'");
        // The three EditText fields, edit_content here and edit_phone and edit_email below, are
        // the only inputs the activity reads text from on confirm.
        view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
        view = finder.findRequiredView(source, R.id.text_ok, "field 'text_ok'");
        target.text_ok = finder.castView(view, R.id.text_ok, "field 'text_ok'");
        view = finder.findRequiredView(source, R.id.text_addvalue, "field 'text_addvalue'");
        target.text_addvalue = finder.castView(view, R.id.text_addvalue, "field 'text_addvalue'");
        view = finder.findRequiredView(source, R.id.text_zizhi, "field 'text_zizhi'");
        target.text_zizhi = finder.castView(view, R.id.text_zizhi, "field 'text_zizhi'");
        view = finder.findRequiredView(source, R.id.text_dianzi, "field 'text_dianzi'");
        target.text_dianzi = finder.castView(view, R.id.text_dianzi, "field 'text_dianzi'");
        view = finder.findRequiredView(source, R.id.linear_zizhi, "field 'linear_zizhi'");
        target.linear_zizhi = finder.castView(view, R.id.linear_zizhi, "field 'linear_zizhi'");
        view = finder.findRequiredView(source, R.id.linear_dianzi_info, "field 'linear_dianzi_info'");
        target.linear_dianzi_info = finder.castView(view, R.id.linear_dianzi_info, "field 'linear_dianzi_info'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
        target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
        view = finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'");
        target.edit_email = finder.castView(view, R.id.edit_email, "field 'edit_email'");
    }

    @Override
    public void unbind(T target) {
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
    }
}
