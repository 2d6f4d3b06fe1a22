/*
 * Fills the eight @BindView fields of AddAddressActivity with their views, looked up by id, and
 * clears them again. The one-argument constructor searches under the window's decor view, so the
 * content layout must be set first. Each lookup is required, so a missing id or a wrong view type
 * fails at bind time rather than later. unbind nulls every field and can run only once.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.linear_cantent = Utils.findRequiredViewAsType(source, R.id.linear_cantent, "field 'linear_cantent'", LinearLayout.class);
    target.recycler_address = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recycler_address'", RecyclerView.class);
    target.linear_user = Utils.findRequiredViewAsType(source, R.id.linear_user, "field 'linear_user'", LinearLayout.class);
    target.linear_address = Utils.findRequiredViewAsType(source, R.id.linear_address, "field 'linear_address'", LinearLayout.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'activityRootView'", LinearLayout.class);
    target.veiw_area_line = Utils.findRequiredView(source, R.id.veiw_area_line, "field 'veiw_area_line'");
    target.view_recycler_line = Utils.findRequiredView(source, R.id.view_recycler_line, "field 'view_recycler_line'");
    target.image_address_more = Utils.findRequiredViewAsType(source, R.id.image_address_more, "field 'image_address_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.linear_cantent = null;
    target.recycler_address = null;
    target.linear_user = null;
    target.linear_address = null;
    target.activityRootView = null;
    target.veiw_area_line = null;
    target.view_recycler_line = null;
    target.image_address_more = null;
  }
}
