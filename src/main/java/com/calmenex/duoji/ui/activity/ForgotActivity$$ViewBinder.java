/*
 * Binds the required btn_reset_verify view into a ForgotActivity target and clears it on unbind.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class ForgotActivity$$ViewBinder<T extends ForgotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_reset_verify, "field 'btn_reset_verify'");
    target.btn_reset_verify = finder.castView(view, R.id.btn_reset_verify, "field 'btn_reset_verify'");
  }

  @Override public void unbind(T target) {
    target.btn_reset_verify = null;
  }
}
