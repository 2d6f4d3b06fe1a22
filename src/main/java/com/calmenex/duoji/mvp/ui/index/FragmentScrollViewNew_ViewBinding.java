/*
 * Binds the scrollView field of a FragmentScrollViewNew from the given root view and nulls it on
 * unbind. A second unbind throws IllegalStateException because target was already cleared.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.pullview.PullToZoomScrollViewEx;

public class FragmentScrollViewNew_ViewBinding implements Unbinder {
  private FragmentScrollViewNew target;

  @UiThread
  public FragmentScrollViewNew_ViewBinding(FragmentScrollViewNew target, View source) {
    this.target = target;

    // Fails with an exception if R.id.scrollView is absent under source or is not a
    // PullToZoomScrollViewEx.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToZoomScrollViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentScrollViewNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
