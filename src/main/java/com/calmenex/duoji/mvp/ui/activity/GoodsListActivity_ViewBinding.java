/*
 * Wires GoodsListActivity's three view fields and the back icon's click handler, and undoes both
 * on unbind. The one-argument constructor searches the activity's decor view.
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

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View backView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right_text, "field 'tv_right'", TextView.class);
    // This throws if the layout lacks iv_back, naming the onClic method that needs it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
    backView = view;
    // DebouncingOnClickListener drops taps that arrive while a previous one is still being
    // handled, so a quick double tap calls onClic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClic(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
    target.tv_right = null;

    // Removing the listener releases the handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
