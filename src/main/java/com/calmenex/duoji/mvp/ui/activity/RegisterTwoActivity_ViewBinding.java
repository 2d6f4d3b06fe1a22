/*
 * Looks up the views of a RegisterTwoActivity layout, stores five of them in the activity's fields
 * and sends clicks on five views to the activity's single onClick(View) method through debouncing
 * listeners. The constructor must run before any of those fields are read. unbind() reverses the
 * work once: it nulls the activity's fields, detaches every listener and drops the kept view
 * references.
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

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null to mark that the bindings are
   * already cleared.
   */
  private RegisterTwoActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can still reach each clicked view to remove
   * its listener.
   */
  private View tvGetCodeView;
  private View tvAgreementView;
  private View tvNextView;
  private View llCallWaiterView;
  private View ivTopbarBackView;

  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // findRequiredView throws, quoting this description, if the id is absent, so a layout missing
    // any of these views fails here.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // The clicked view is passed on, so the activity's onClick tells the five sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The call-waiter and back views get only a listener and no activity field, so only this
    // binding holds their reference.
    view = Utils.findRequiredView(source, R.id.ll_call_waiter, "method 'onClick'");
    llCallWaiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topbar_back, "method 'onClick'");
    ivTopbarBackView = view;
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
    RegisterTwoActivity target = this.target;
    // A second unbind() call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.tv_get_code = null;
    target.tv_agreement = null;
    target.tv_message = null;
    target.tv_next = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llCallWaiterView.setOnClickListener(null);
    llCallWaiterView = null;
    ivTopbarBackView.setOnClickListener(null);
    ivTopbarBackView = null;
  }
}
