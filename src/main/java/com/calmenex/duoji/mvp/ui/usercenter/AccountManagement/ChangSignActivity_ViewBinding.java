/*
 * Connects ChangSignActivity's input field and remaining-count label to their views by id and
 * clears both fields again on unbind.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ChangSignActivity_ViewBinding implements Unbinder {
  private ChangSignActivity target;

  @UiThread
  public ChangSignActivity_ViewBinding(ChangSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangSignActivity_ViewBinding(ChangSignActivity target, View source) {
    this.target = target;

    target.activity_loagin_user_phone = Utils.findRequiredViewAsType(source, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'", EditText.class);
    // Throws at bind time if the layout has no TextView with this id.
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangSignActivity target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_loagin_user_phone = null;
    target.text_num = null;
  }
}
