/*
 * Fills GoodGoodsActivity's two view fields by looking up their ids in a view tree, and clears
 * them again in unbind.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class GoodGoodsActivity_ViewBinding implements Unbinder {
  private GoodGoodsActivity target;

  @UiThread
  public GoodGoodsActivity_ViewBinding(GoodGoodsActivity target) {
    // Without an explicit root, the search uses the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodGoodsActivity_ViewBinding(GoodGoodsActivity target, View source) {
    this.target = target;

    target.list_public = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'list_public'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodGoodsActivity target = this.target;
    // The binding can be released only once; a second unbind throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_public = null;
    target.mRefresh = null;
  }
}
