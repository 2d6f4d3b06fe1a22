/*
 * ButterKnife binder that assigns the four views of ManageSafePhoneFragment's layout to its
 * annotated fields on bind and clears them on unbind.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class ManageSafePhoneFragment$$ViewBinder<T extends com.calmenex.duoji.ui.fragment.infoFragment.ManageSafePhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. findRequiredView fails with the quoted field description if the id
    // is absent, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etVerCode, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.etVerCode, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.timebutton, "field 'timebutton'");
    target.timebutton = finder.castView(view, R.id.timebutton, "field 'timebutton'");
    view = finder.findRequiredView(source, R.id.text_ok, "field 'text_ok'");
    target.text_ok = finder.castView(view, R.id.text_ok, "field 'text_ok'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a hierarchy that is being
    // torn down.
    target.etPhone = null;
    target.etVerCode = null;
    target.timebutton = null;
    target.text_ok = null;
  }
}
