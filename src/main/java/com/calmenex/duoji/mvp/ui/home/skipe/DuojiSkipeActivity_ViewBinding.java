/*
 * Connects the activity's back and bell ImageView fields to their views by id and clears them
 * again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class DuojiSkipeActivity_ViewBinding implements Unbinder {
  private DuojiSkipeActivity target;

  @UiThread
  public DuojiSkipeActivity_ViewBinding(DuojiSkipeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuojiSkipeActivity_ViewBinding(DuojiSkipeActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with an exception that names the field.
    target.activity_rush_buy_iv_back = Utils.findRequiredViewAsType(source, R.id.activity_rush_buy_iv_back, "field 'activity_rush_buy_iv_back'", ImageView.class);
    target.image_tixing = Utils.findRequiredViewAsType(source, R.id.image_tixing, "field 'image_tixing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuojiSkipeActivity target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_rush_buy_iv_back = null;
    target.image_tixing = null;
  }
}
