/*
 * Looks up the three views the activity needs by id and assigns them to its fields, then clears
 * them again on unbind; a missing view or a view of the wrong type fails during binding.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CollectParseActivity_ViewBinding implements Unbinder {
  private CollectParseActivity target;

  @UiThread
  public CollectParseActivity_ViewBinding(CollectParseActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectParseActivity_ViewBinding(CollectParseActivity target, View source) {
    this.target = target;

    target.recycler_community = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'recycler_community'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectParseActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_community = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
