/*
 * Finds the fragment's refresh container, list, countdown and two header labels in the inflated
 * view and stores them in its fields. Every view is required, and unbind sets all five fields back
 * to null.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class DuojiSkipeNewFragment_ViewBinding implements Unbinder {
  private DuojiSkipeNewFragment target;

  @UiThread
  public DuojiSkipeNewFragment_ViewBinding(DuojiSkipeNewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises IllegalStateException with the field name,
    // so each of these ids must exist in the layout.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountdownView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuojiSkipeNewFragment target = this.target;
    // Unbinding twice throws. After unbind the fields are null, and the fragment's mRefresh checks
    // test for exactly that state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.recyclerView = null;
    target.countdownview = null;
    target.tv_tips = null;
    target.tv_start = null;
  }
}
