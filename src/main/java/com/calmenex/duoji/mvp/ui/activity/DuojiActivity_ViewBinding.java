/*
 * Connects DuojiActivity's annotated fields and its back-button handler to views found by id, and
 * unbind releases them. The constructor must run before the fields are used, and unbind may run
 * only once.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class DuojiActivity_ViewBinding implements Unbinder {
  private DuojiActivity target;

  private View ivTopbarBackView;

  @UiThread
  public DuojiActivity_ViewBinding(DuojiActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuojiActivity_ViewBinding(final DuojiActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type. The quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_topbar_back, "method 'onClick'");
    ivTopbarBackView = view;
    // Clicks on the back view go through a debouncing listener to DuojiActivity.onClick.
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
    DuojiActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_topbar_center_text = null;

    // Removes the click listener so the view no longer calls back into the activity.
    ivTopbarBackView.setOnClickListener(null);
    ivTopbarBackView = null;
  }
}
