/*
 * Connects the designer list's grid, refresh container and StateLayout to the activity's fields by
 * resource id, and clears them on unbind, which may run only once.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class DesignerListActivity_ViewBinding implements Unbinder {
  private DesignerListActivity target;

  @UiThread
  public DesignerListActivity_ViewBinding(DesignerListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignerListActivity_ViewBinding(DesignerListActivity target, View source) {
    this.target = target;

    // Each view is fetched by id and cast to its field's type; a missing view makes the required
    // lookup throw.
    target.fragment_home_rv_recommend = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_recommend, "field 'fragment_home_rv_recommend'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    DesignerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_home_rv_recommend = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
