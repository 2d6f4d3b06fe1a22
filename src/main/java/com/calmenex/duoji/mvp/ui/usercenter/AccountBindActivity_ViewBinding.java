/*
 * Fills AccountBindActivity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. A lookup fails with the field name in
 * its message when the view with that id is missing or has another type. unbind drops the target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the message of a failed lookup.
    target.imgYanzheng = Utils.findRequiredViewAsType(source, R.id.imgYanzheng, "field 'imgYanzheng'", ImageView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
    target.activity_loagin_user_phone = Utils.findRequiredViewAsType(source, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'", EditText.class);
    target.activity_loagin_user_pass = Utils.findRequiredViewAsType(source, R.id.activity_loagin_user_pass, "field 'activity_loagin_user_pass'", EditText.class);
    target.activity_loagin_user_code = Utils.findRequiredViewAsType(source, R.id.activity_loagin_user_code, "field 'activity_loagin_user_code'", EditText.class);
    target.activity_login_tv_login = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'", TextView.class);
    target.activity_login_tv_forgot = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_forgot, "field 'activity_login_tv_forgot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views once unbind returns.
    target.imgYanzheng = null;
    target.text_desc = null;
    target.activity_loagin_user_phone = null;
    target.activity_loagin_user_pass = null;
    target.activity_loagin_user_code = null;
    target.activity_login_tv_login = null;
    target.activity_login_tv_forgot = null;
  }
}
