/*
 * ButterKnife binder that looks up the two annotated views of a RegisterActivity and assigns them
 * to its fields, then clears them on unbind.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id; castView then converts the view to the
    // field's declared type before assignment.
    view = finder.findRequiredView(source, R.id.btn_reset_verify, "field 'btn_reset_verify'");
    target.btn_reset_verify = finder.castView(view, R.id.btn_reset_verify, "field 'btn_reset_verify'");
    view = finder.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi'");
    target.text_xieyi = finder.castView(view, R.id.text_xieyi, "field 'text_xieyi'");
  }

  @Override public void unbind(T target) {
    target.btn_reset_verify = null;
    target.text_xieyi = null;
  }
}
