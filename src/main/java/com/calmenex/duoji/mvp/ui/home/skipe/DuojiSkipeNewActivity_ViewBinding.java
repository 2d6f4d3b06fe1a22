/*
 * Looks up the activity's back button, bell icon and cart-count label in a view tree and stores
 * them in its fields; unbind nulls them again.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class DuojiSkipeNewActivity_ViewBinding implements Unbinder {
  private DuojiSkipeNewActivity target;

  @UiThread
  public DuojiSkipeNewActivity_ViewBinding(DuojiSkipeNewActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuojiSkipeNewActivity_ViewBinding(DuojiSkipeNewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view with a missing id or the wrong type raises
    // IllegalStateException, naming the field in the message.
    target.activity_rush_buy_iv_back = Utils.findRequiredViewAsType(source, R.id.activity_rush_buy_iv_back, "field 'activity_rush_buy_iv_back'", ImageView.class);
    target.image_tixing = Utils.findRequiredViewAsType(source, R.id.image_tixing, "field 'image_tixing'", ImageView.class);
    target.tv_cart_count = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tv_cart_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuojiSkipeNewActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_rush_buy_iv_back = null;
    target.image_tixing = null;
    target.tv_cart_count = null;
  }
}
