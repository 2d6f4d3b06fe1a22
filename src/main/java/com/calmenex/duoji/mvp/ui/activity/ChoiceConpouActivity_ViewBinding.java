/*
 * Finds the coupon RecyclerView by id among the activity's views, stores it in recycle_choice, and
 * clears that field on unbind.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ChoiceConpouActivity_ViewBinding implements Unbinder {
  private ChoiceConpouActivity target;

  @UiThread
  public ChoiceConpouActivity_ViewBinding(ChoiceConpouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceConpouActivity_ViewBinding(ChoiceConpouActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the layout lacks this id or the view is not a
    // RecyclerView.
    target.recycle_choice = Utils.findRequiredViewAsType(source, R.id.recycle_choice, "field 'recycle_choice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceConpouActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_choice = null;
  }
}
