/*
 * Connects the ten annotated view fields of GlobalBuyTypeActivity to views in its layout and
 * clears them again. A constructor looks up each id under a root view and casts the result to the
 * field's type. unbind nulls every field and the stored target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.home.globalbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class GlobalBuyTypeActivity_ViewBinding implements Unbinder {
  private GlobalBuyTypeActivity target;

  @UiThread
  public GlobalBuyTypeActivity_ViewBinding(GlobalBuyTypeActivity target) {
    // Uses the window's decor view as the root, so the lookups only find views once the activity's
    // layout is set, which is why onCreate binds after setting it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalBuyTypeActivity_ViewBinding(GlobalBuyTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another type, raises an
    // exception instead of leaving the field null.
    target.image_euiopean = Utils.findRequiredViewAsType(source, R.id.image_euiopean, "field 'image_euiopean'", ImageView.class);
    target.image_australia = Utils.findRequiredViewAsType(source, R.id.image_australia, "field 'image_australia'", ImageView.class);
    target.image_korea = Utils.findRequiredViewAsType(source, R.id.image_korea, "field 'image_korea'", ImageView.class);
    target.image_american = Utils.findRequiredViewAsType(source, R.id.image_american, "field 'image_american'", ImageView.class);
    target.image_japan = Utils.findRequiredViewAsType(source, R.id.image_japan, "field 'image_japan'", ImageView.class);
    target.image_head_banner = Utils.findRequiredViewAsType(source, R.id.image_head_banner, "field 'image_head_banner'", ImageView.class);
    target.image_center_banner = Utils.findRequiredViewAsType(source, R.id.image_center_banner, "field 'image_center_banner'", ImageView.class);
    target.fragment_home_rv_rush_buy = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_rush_buy, "field 'fragment_home_rv_rush_buy'", RecyclerView.class);
    target.linear_one = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalBuyTypeActivity target = this.target;
    // The stored target doubles as the bound flag; clearing it before the fields marks the binding
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.image_euiopean = null;
    target.image_australia = null;
    target.image_korea = null;
    target.image_american = null;
    target.image_japan = null;
    target.image_head_banner = null;
    target.image_center_banner = null;
    target.fragment_home_rv_rush_buy = null;
    target.linear_one = null;
    target.linear_two = null;
  }
}
