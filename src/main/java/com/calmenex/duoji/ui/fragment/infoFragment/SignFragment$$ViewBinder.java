/*
 * Fills SignFragment's view fields from the inflated layout and clears them again. bind looks up
 * each id with findRequiredView, then castView converts the found view to the field's declared
 * type, TextView or RelativeLayout, and assigns it. unbind sets the same eighteen fields back to
 * null. The target fields must be reachable from this package, which is why SignFragment leaves
 * them package-private.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

/**
 * T is bounded to SignFragment so the field assignments below type-check against its declarations.
 */
public class SignFragment$$ViewBinder<T extends com.calmenex.duoji.ui.fragment.infoFragment.SignFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for the ids, such as the fragment's root view. The string
   * passed with each id names the field and is used in the error if that view is missing or has
   * the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the found view to the following castView.
    View view;
    // Header values in order: points balance, check-in description, streak count and the check-in
    // button.
    view = finder.findRequiredView(source, R.id.text_duodou_num, "field 'text_duodou_num'");
    target.text_duodou_num = finder.castView(view, R.id.text_duodou_num, "field 'text_duodou_num'");
    view = finder.findRequiredView(source, R.id.text_sign_desc, "field 'text_sign_desc'");
    target.text_sign_desc = finder.castView(view, R.id.text_sign_desc, "field 'text_sign_desc'");
    view = finder.findRequiredView(source, R.id.text_sign_day, "field 'text_sign_day'");
    target.text_sign_day = finder.castView(view, R.id.text_sign_day, "field 'text_sign_day'");
    view = finder.findRequiredView(source, R.id.fragment_sign_right_now, "field 'fragment_sign_right_now'");
    target.fragment_sign_right_now = finder.castView(view, R.id.fragment_sign_right_now, "field 'fragment_sign_right_now'");
    // Seven day containers, one through seven, whose backgrounds setUI switches between the signed
    // and unsigned ovals.
    view = finder.findRequiredView(source, R.id.relative_day_one, "field 'relative_day_one'");
    target.relative_day_one = finder.castView(view, R.id.relative_day_one, "field 'relative_day_one'");
    view = finder.findRequiredView(source, R.id.relative_day_two, "field 'relative_day_two'");
    target.relative_day_two = finder.castView(view, R.id.relative_day_two, "field 'relative_day_two'");
    view = finder.findRequiredView(source, R.id.relative_day_three, "field 'relative_day_three'");
    target.relative_day_three = finder.castView(view, R.id.relative_day_three, "field 'relative_day_three'");
    view = finder.findRequiredView(source, R.id.relative_day_four, "field 'relative_day_four'");
    target.relative_day_four = finder.castView(view, R.id.relative_day_four, "field 'relative_day_four'");
    view = finder.findRequiredView(source, R.id.relative_day_five, "field 'relative_day_five'");
    target.relative_day_five = finder.castView(view, R.id.relative_day_five, "field 'relative_day_five'");
    view = finder.findRequiredView(source, R.id.relative_day_six, "field 'relative_day_six'");
    target.relative_day_six = finder.castView(view, R.id.relative_day_six, "field 'relative_day_six'");
    view = finder.findRequiredView(source, R.id.relative_day_serven, "field 'relative_day_serven'");
    target.relative_day_serven = finder.castView(view, R.id.relative_day_serven, "field 'relative_day_serven'");
    // Seven day labels matching the containers above; setUI writes each day's +points text and
    // colour into them.
    view = finder.findRequiredView(source, R.id.text_day_one, "field 'text_day_one'");
    target.text_day_one = finder.castView(view, R.id.text_day_one, "field 'text_day_one'");
    view = finder.findRequiredView(source, R.id.text_day_two, "field 'text_day_two'");
    target.text_day_two = finder.castView(view, R.id.text_day_two, "field 'text_day_two'");
    view = finder.findRequiredView(source, R.id.text_day_three, "field 'text_day_three'");
    target.text_day_three = finder.castView(view, R.id.text_day_three, "field 'text_day_three'");
    view = finder.findRequiredView(source, R.id.text_day_four, "field 'text_day_four'");
    target.text_day_four = finder.castView(view, R.id.text_day_four, "field 'text_day_four'");
    view = finder.findRequiredView(source, R.id.text_day_five, "field 'text_day_five'");
    target.text_day_five = finder.castView(view, R.id.text_day_five, "field 'text_day_five'");
    view = finder.findRequiredView(source, R.id.text_day_six, "field 'text_day_six'");
    target.text_day_six = finder.castView(view, R.id.text_day_six, "field 'text_day_six'");
    view = finder.findRequiredView(source, R.id.text_day_serven, "field 'text_day_serven'");
    target.text_day_serven = finder.castView(view, R.id.text_day_serven, "field 'text_day_serven'");
  }

  /**
   * Drops every reference taken in bind, so the fragment no longer holds these views once unbound;
   * any later use of these fields meets null.
   */
  @Override
  public void unbind(T target) {
    target.text_duodou_num = null;
    target.text_sign_desc = null;
    target.text_sign_day = null;
    target.fragment_sign_right_now = null;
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
