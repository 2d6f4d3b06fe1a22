/*
 * Finds ten of MyCollectActivity's views by id and writes them into its fields. The views are
 * searched under the window's decor view, or under a given root. The two tab indicators are taken
 * as plain View, and the other eight are cast to their widget types. unbind sets every one of
 * those fields back to null and can run only once per binding.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, and the quoted
    // "field 'name'" text names the field in that error.
    target.linear_find = Utils.findRequiredViewAsType(source, R.id.linear_find, "field 'linear_find'", LinearLayout.class);
    target.linear_product = Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linear_product'", LinearLayout.class);
    target.view_find_tag = Utils.findRequiredView(source, R.id.view_find_tag, "field 'view_find_tag'");
    target.view_product_tag = Utils.findRequiredView(source, R.id.view_product_tag, "field 'view_product_tag'");
    target.text_find = Utils.findRequiredViewAsType(source, R.id.text_find, "field 'text_find'", TextView.class);
    target.text_product = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'text_product'", TextView.class);
    target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
    target.text_edit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'text_edit'", TextView.class);
    target.linear_edit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linear_edit'", LinearLayout.class);
    target.text_delete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'text_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // The binding clears its target reference first, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_find = null;
    target.linear_product = null;
    target.view_find_tag = null;
    target.view_product_tag = null;
    target.text_find = null;
    target.text_product = null;
    target.iv_topbar_back = null;
    target.text_edit = null;
    target.linear_edit = null;
    target.text_delete = null;
  }
}
