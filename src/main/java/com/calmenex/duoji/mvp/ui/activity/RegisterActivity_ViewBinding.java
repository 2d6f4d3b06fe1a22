/*
 * Binds the annotated fields and the onClic handler of RegisterActivity to views found under a
 * root view, and undoes that binding again. The constructor looks up each required view, casts it
 * to its field's type, and attaches debouncing listeners to three views, all forwarding to onClic.
 * unbind nulls the fields, detaches the listeners and rejects a second call.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvWaiterView;
  private View tvNextView;
  private View tvArgumentView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that message.
    target.btn_reset_verify = Utils.findRequiredViewAsType(source, R.id.btn_reset_verify, "field 'btn_reset_verify'", Button.class);
    target.text_xieyi = Utils.findRequiredViewAsType(source, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_argument, "field 'tv_argument' and method 'onClic'");
    target.tv_argument = Utils.castView(view, R.id.tv_argument, "field 'tv_argument'", TextView.class);
    tvArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClic'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClic(p0);
      }
    });
    // tv_waiter has only a click binding, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_waiter, "method 'onClic'");
    tvWaiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reset_verify = null;
    target.text_xieyi = null;
    target.et_phone_num = null;
    target.tv_argument = null;
    target.tv_next = null;

    // Clearing the listeners drops their captured references to the activity.
    tvArgumentView.setOnClickListener(null);
    tvArgumentView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvWaiterView.setOnClickListener(null);
    tvWaiterView = null;
  }
}
