/*
 * Connects ChangNameActivity's name input field to its view by id and clears the field again on
 * unbind.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ChangNameActivity_ViewBinding implements Unbinder {
  private ChangNameActivity target;

  @UiThread
  public ChangNameActivity_ViewBinding(ChangNameActivity target) {
    // The window decor view serves as the root that the input field is looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangNameActivity_ViewBinding(ChangNameActivity target, View source) {
    this.target = target;

    target.activity_loagin_user_phone = Utils.findRequiredViewAsType(source, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangNameActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_loagin_user_phone = null;
  }
}
