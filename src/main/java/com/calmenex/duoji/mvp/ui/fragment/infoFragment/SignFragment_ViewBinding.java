/*
 * Connects SignFragment's @BindView fields to views inside a given root view and later releases
 * them. The constructor looks up each of the nineteen ids with Utils.findRequiredViewAsType, which
 * fails with an exception naming the field when a view is missing or has the wrong type. unbind
 * sets the same nineteen fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class SignFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which is what unbind
   * checks.
   */
  private SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if the view cannot be found or cast.
    target.text_duodou_num = Utils.findRequiredViewAsType(source, R.id.text_duodou_num, "field 'text_duodou_num'", TextView.class);
    target.text_sign_desc = Utils.findRequiredViewAsType(source, R.id.text_sign_desc, "field 'text_sign_desc'", TextView.class);
    target.text_sign_day = Utils.findRequiredViewAsType(source, R.id.text_sign_day, "field 'text_sign_day'", TextView.class);
    target.fragment_sign_right_now = Utils.findRequiredViewAsType(source, R.id.fragment_sign_right_now, "field 'fragment_sign_right_now'", TextView.class);
    target.recommend_title = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommend_title'", ImageView.class);
    target.relative_day_one = Utils.findRequiredViewAsType(source, R.id.relative_day_one, "field 'relative_day_one'", RelativeLayout.class);
    target.relative_day_two = Utils.findRequiredViewAsType(source, R.id.relative_day_two, "field 'relative_day_two'", RelativeLayout.class);
    target.relative_day_three = Utils.findRequiredViewAsType(source, R.id.relative_day_three, "field 'relative_day_three'", RelativeLayout.class);
    target.relative_day_four = Utils.findRequiredViewAsType(source, R.id.relative_day_four, "field 'relative_day_four'", RelativeLayout.class);
    target.relative_day_five = Utils.findRequiredViewAsType(source, R.id.relative_day_five, "field 'relative_day_five'", RelativeLayout.class);
    target.relative_day_six = Utils.findRequiredViewAsType(source, R.id.relative_day_six, "field 'relative_day_six'", RelativeLayout.class);
    target.relative_day_serven = Utils.findRequiredViewAsType(source, R.id.relative_day_serven, "field 'relative_day_serven'", RelativeLayout.class);
    target.text_day_one = Utils.findRequiredViewAsType(source, R.id.text_day_one, "field 'text_day_one'", TextView.class);
    target.text_day_two = Utils.findRequiredViewAsType(source, R.id.text_day_two, "field 'text_day_two'", TextView.class);
    target.text_day_three = Utils.findRequiredViewAsType(source, R.id.text_day_three, "field 'text_day_three'", TextView.class);
    target.text_day_four = Utils.findRequiredViewAsType(source, R.id.text_day_four, "field 'text_day_four'", TextView.class);
    target.text_day_five = Utils.findRequiredViewAsType(source, R.id.text_day_five, "field 'text_day_five'", TextView.class);
    target.text_day_six = Utils.findRequiredViewAsType(source, R.id.text_day_six, "field 'text_day_six'", TextView.class);
    target.text_day_serven = Utils.findRequiredViewAsType(source, R.id.text_day_serven, "field 'text_day_serven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // Throws when unbind has already run, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    // Nulling each reference stops the fragment from holding on to a view hierarchy it no longer
    // uses.
    target.text_duodou_num = null;
    target.text_sign_desc = null;
    target.text_sign_day = null;
    target.fragment_sign_right_now = null;
    target.recommend_title = null;
    target.relative_day_one = null;
    target.relative_day_two = null;
    target.relative_day_three = null;
    target.relative_day_four = null;
    target.relative_day_five = null;
    target.relative_day_six = null;
    target.relative_day_serven = null;
    target.text_day_one = null;
    target.text_day_two = null;
    target.text_day_three = null;
    target.text_day_four = null;
    target.text_day_five = null;
    target.text_day_six = null;
    target.text_day_serven = null;
  }
}
