/*
 * Connects ChangNameActivity's nickname EditText to its layout view. bind looks up the required
 * view by id and casts it into the field, and unbind clears the field so the activity no longer
 * holds the view.
 */
package com.calmenex.duoji.ui.usercenter.AccountManagement;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class ChangNameActivity$$ViewBinder<T extends ChangNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'");
    target.activity_loagin_user_phone = finder.castView(view, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'");
  }

  @Override public void unbind(T target) {
    target.activity_loagin_user_phone = null;
  }
}
