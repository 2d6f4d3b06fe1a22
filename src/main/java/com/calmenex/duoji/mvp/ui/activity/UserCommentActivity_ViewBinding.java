/*
 * Binds the comment screen's tab layouts, tab titles, tab counts and refresh layout from the
 * inflated views into the activity's fields, and clears them again on unbind.
 * ButterKnife.bind(this) in the activity reaches this class.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserCommentActivity_ViewBinding implements Unbinder {
  private UserCommentActivity target;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole inflated screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type. The quoted field name is
    // used in that error message.
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    target.linear_good = Utils.findRequiredViewAsType(source, R.id.linear_good, "field 'linear_good'", LinearLayout.class);
    target.linear_average = Utils.findRequiredViewAsType(source, R.id.linear_average, "field 'linear_average'", LinearLayout.class);
    target.linear_bad = Utils.findRequiredViewAsType(source, R.id.linear_bad, "field 'linear_bad'", LinearLayout.class);
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
    target.text_all_title = Utils.findRequiredViewAsType(source, R.id.text_all_title, "field 'text_all_title'", TextView.class);
    target.text_good_title = Utils.findRequiredViewAsType(source, R.id.text_good_title, "field 'text_good_title'", TextView.class);
    target.text_average_title = Utils.findRequiredViewAsType(source, R.id.text_average_title, "field 'text_average_title'", TextView.class);
    target.text_bad_title = Utils.findRequiredViewAsType(source, R.id.text_bad_title, "field 'text_bad_title'", TextView.class);
    target.text_add_title = Utils.findRequiredViewAsType(source, R.id.text_add_title, "field 'text_add_title'", TextView.class);
    target.text_all_num = Utils.findRequiredViewAsType(source, R.id.text_all_num, "field 'text_all_num'", TextView.class);
    target.text_good_num = Utils.findRequiredViewAsType(source, R.id.text_good_num, "field 'text_good_num'", TextView.class);
    target.text_average_num = Utils.findRequiredViewAsType(source, R.id.text_average_num, "field 'text_average_num'", TextView.class);
    target.text_bad_num = Utils.findRequiredViewAsType(source, R.id.text_bad_num, "field 'text_bad_num'", TextView.class);
    target.text_add_num = Utils.findRequiredViewAsType(source, R.id.text_add_num, "field 'text_add_num'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder no longer refers to the
    // activity.
    this.target = null;

    // Setting every bound field to null releases the activity's hold on its views.
    target.linear_all = null;
    target.linear_good = null;
    target.linear_average = null;
    target.linear_bad = null;
    target.linear_add = null;
    target.text_all_title = null;
    target.text_good_title = null;
    target.text_average_title = null;
    target.text_bad_title = null;
    target.text_add_title = null;
    target.text_all_num = null;
    target.text_good_num = null;
    target.text_average_num = null;
    target.text_bad_num = null;
    target.text_add_num = null;
    target.mRefresh = null;
  }
}
