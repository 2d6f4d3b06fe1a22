/*
 * Ties the activity's recyclerView field to the R.id.recyclerView view of its layout, and unbind()
 * clears that field again.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ActivityInviteFriendListActivity_ViewBinding implements Unbinder {
  private ActivityInviteFriendListActivity target;

  @UiThread
  public ActivityInviteFriendListActivity_ViewBinding(ActivityInviteFriendListActivity target) {
    // With no root view given, the search starts at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInviteFriendListActivity_ViewBinding(ActivityInviteFriendListActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws when the id is absent from the layout or holds a view
    // of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInviteFriendListActivity target = this.target;
    // A second unbind fails loudly, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
