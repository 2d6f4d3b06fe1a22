/*
 * Finds the three view fields of AttentionFansActivity by id in a view tree, failing on any
 * missing or wrongly typed view, and sets them to null again in unbind.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class AttentionFansActivity_ViewBinding implements Unbinder {
  private AttentionFansActivity target;

  @UiThread
  public AttentionFansActivity_ViewBinding(AttentionFansActivity target) {
    // With no explicit root, the window's decor view is used as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionFansActivity_ViewBinding(AttentionFansActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView. The description string names
    // the field in that error.
    target.attentionfans_recycler = Utils.findRequiredViewAsType(source, R.id.attentionfans_recycler, "field 'attentionfans_recycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFansActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionfans_recycler = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
