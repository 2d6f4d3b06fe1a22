/*
 * Connects PhoneNumLoginActivity to its layout. The constructor finds each required view by id,
 * stores the two EditTexts and two TextViews in the activity's fields, and gives the get-code,
 * login and top-bar back views a DebouncingOnClickListener that forwards to the activity's
 * onClick. The three view fields keep those clicked views so unbind can detach the listeners and
 * drop every reference.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class PhoneNumLoginActivity_ViewBinding implements Unbinder {
  private PhoneNumLoginActivity target;

  private View view2131298003;
  private View view2131298020;
  private View view2131297225;

  @UiThread
  public PhoneNumLoginActivity_ViewBinding(PhoneNumLoginActivity target) {
    // Searches from the window's decor view, so any id in the activity's content hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumLoginActivity_ViewBinding(final PhoneNumLoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131298003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131298020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is stored in no activity field, only in view2131297225 so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_topbar_back, "method 'onClick'");
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumLoginActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_num = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_login = null;

    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
