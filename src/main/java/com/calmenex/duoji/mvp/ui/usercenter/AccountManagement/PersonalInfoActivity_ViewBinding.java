/*
 * Fills the three @BindView TextViews of PersonalInfoActivity from a view tree and clears them
 * again. The one-argument constructor searches the activity's decor view, so the layout must be
 * set first. Each lookup is required and typed, so a missing id or a view that is not a TextView
 * makes binding fail.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.text_user_sign = Utils.findRequiredViewAsType(source, R.id.text_user_sign, "field 'text_user_sign'", TextView.class);
    target.fragment_manage_user_day = Utils.findRequiredViewAsType(source, R.id.fragment_manage_user_day, "field 'fragment_manage_user_day'", TextView.class);
    target.fragment_manage_user_sex = Utils.findRequiredViewAsType(source, R.id.fragment_manage_user_sex, "field 'fragment_manage_user_sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target here makes any second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_user_sign = null;
    target.fragment_manage_user_day = null;
    target.fragment_manage_user_sex = null;
  }
}
