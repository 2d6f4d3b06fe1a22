/*
 * ButterKnife binding for SkipeRemindActivity. The constructor looks up the back arrow, the
 * RecyclerView and the StateLayout by id inside a source view and writes each one into the
 * activity's package-visible fields. unbind clears those fields and may run only once per binding.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;

public class SkipeRemindActivity_ViewBinding implements Unbinder {
  private SkipeRemindActivity target;

  @UiThread
  public SkipeRemindActivity_ViewBinding(SkipeRemindActivity target) {
    // With no source given, the activity window's decor view is used, so the activity's content
    // must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipeRemindActivity_ViewBinding(SkipeRemindActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: a missing id or a view of the wrong class fails right away,
    // and the quoted field text names the field in that failure.
    target.activity_rush_buy_iv_back = Utils.findRequiredViewAsType(source, R.id.activity_rush_buy_iv_back, "field 'activity_rush_buy_iv_back'", ImageView.class);
    target.recycler_remind = Utils.findRequiredViewAsType(source, R.id.recycler_remind, "field 'recycler_remind'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipeRemindActivity target = this.target;
    // The target reference doubles as a "bound" flag. It is nulled on the first unbind, so a
    // second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_rush_buy_iv_back = null;
    target.recycler_remind = null;
    target.state_layout = null;
  }
}
