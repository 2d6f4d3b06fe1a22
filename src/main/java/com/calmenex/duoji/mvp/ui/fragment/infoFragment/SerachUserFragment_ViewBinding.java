/*
 * Binds the fragment's recycler, refresh and state-layout fields to the views with those ids in
 * the inflated root, and clears them again on unbind. findRequiredViewAsType both looks up and
 * casts each view, and it fails with an exception when a required view is missing.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class SerachUserFragment_ViewBinding implements Unbinder {
  private SerachUserFragment target;

  @UiThread
  public SerachUserFragment_ViewBinding(SerachUserFragment target, View source) {
    this.target = target;

    target.attentionfans_recycler = Utils.findRequiredViewAsType(source, R.id.attentionfans_recycler, "field 'attentionfans_recycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachUserFragment target = this.target;
    // The target reference is cleared first, so a second unbind call throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionfans_recycler = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
