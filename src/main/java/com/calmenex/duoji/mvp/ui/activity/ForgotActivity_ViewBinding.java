/*
 * Connects ForgotActivity's six bound fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view, while the
 * two-argument one searches the root it is given.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. A layout change therefore surfaces at bind time rather than at first use.
    target.btn_reset_verify = Utils.findRequiredViewAsType(source, R.id.btn_reset_verify, "field 'btn_reset_verify'", Button.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.ll_call_waiter = Utils.findRequiredViewAsType(source, R.id.ll_call_waiter, "field 'll_call_waiter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reset_verify = null;
    target.et_phone_num = null;
    target.et_code = null;
    target.tv_next = null;
    target.iv_code = null;
    target.ll_call_waiter = null;
  }
}
