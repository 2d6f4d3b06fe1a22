/*
 * Butter Knife binding for UnderReviewActivity: finds text_call in the given root and assigns it,
 * and unbind sets it back to null.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class UnderReviewActivity_ViewBinding implements Unbinder {
  private UnderReviewActivity target;

  @UiThread
  public UnderReviewActivity_ViewBinding(UnderReviewActivity target) {
    // Defaults to the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderReviewActivity_ViewBinding(UnderReviewActivity target, View source) {
    this.target = target;

    target.text_call = Utils.findRequiredViewAsType(source, R.id.text_call, "field 'text_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderReviewActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_call = null;
  }
}
