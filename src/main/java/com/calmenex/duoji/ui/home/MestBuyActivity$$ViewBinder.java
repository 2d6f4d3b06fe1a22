/*
 * Copies views from an inflated layout into the matching fields of MestBuyActivity, and clears
 * those fields again later. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's declared type and assigns it. unbind sets each of the same fields back
 * to null. bind has to run before the activity touches any bound field; it is reached from
 * ButterKnife.bind(this) in the activity's onCreate, after the content layout is set. Both methods
 * cover the same thirty-one fields, so adding or removing a view means editing both.
 */
package com.calmenex.duoji.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type bound is MestBuyActivity or a subclass. Every assignment writes straight into the
 * activity's package-visible fields, so those fields cannot be made private while this class
 * assigns them.
 */
public class MestBuyActivity$$ViewBinder<T extends MestBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs two calls. findRequiredView reports the quoted description when the id is
   * absent from source. castView converts the found view to the field's type. A layout that lacks
   * any of these ids therefore fails binding at that view instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call overwrites it before
    // castView reads it, so no view carries over from one pair to the next.
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    // The id and the field name differ here: the view with id refresh_public_view is stored in
    // mRefresh. The description names the field, so an error message points at mRefresh rather
    // than at the id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.linear_left, "field 'linear_left'");
    target.linear_left = finder.castView(view, R.id.linear_left, "field 'linear_left'");
    view = finder.findRequiredView(source, R.id.image_header_left, "field 'image_header_left'");
    target.image_header_left = finder.castView(view, R.id.image_header_left, "field 'image_header_left'");
    view = finder.findRequiredView(source, R.id.image_header_right, "field 'image_header_right'");
    target.image_header_right = finder.castView(view, R.id.image_header_right, "field 'image_header_right'");
    view = finder.findRequiredView(source, R.id.text_left_title, "field 'text_left_title'");
    target.text_left_title = finder.castView(view, R.id.text_left_title, "field 'text_left_title'");
    view = finder.findRequiredView(source, R.id.text_left_desc, "field 'text_left_desc'");
    target.text_left_desc = finder.castView(view, R.id.text_left_desc, "field 'text_left_desc'");
    view = finder.findRequiredView(source, R.id.text_right_title, "field 'text_right_title'");
    target.text_right_title = finder.castView(view, R.id.text_right_title, "field 'text_right_title'");
    view = finder.findRequiredView(source, R.id.text_right_desc, "field 'text_right_desc'");
    target.text_right_desc = finder.castView(view, R.id.text_right_desc, "field 'text_right_desc'");
    // The description repeats the field name exactly as declared, imget_first, so an error message
    // matches what a maintainer will find in the activity.
    view = finder.findRequiredView(source, R.id.imget_first, "field 'imget_first'");
    target.imget_first = finder.castView(view, R.id.imget_first, "field 'imget_first'");
    view = finder.findRequiredView(source, R.id.text_title_first, "field 'text_title_first'");
    target.text_title_first = finder.castView(view, R.id.text_title_first, "field 'text_title_first'");
    view = finder.findRequiredView(source, R.id.text_desc_first, "field 'text_desc_first'");
    target.text_desc_first = finder.castView(view, R.id.text_desc_first, "field 'text_desc_first'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
    view = finder.findRequiredView(source, R.id.text_title_two, "field 'text_title_two'");
    target.text_title_two = finder.castView(view, R.id.text_title_two, "field 'text_title_two'");
    view = finder.findRequiredView(source, R.id.text_desc_two, "field 'text_desc_two'");
    target.text_desc_two = finder.castView(view, R.id.text_desc_two, "field 'text_desc_two'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'image_three'");
    target.image_three = finder.castView(view, R.id.image_three, "field 'image_three'");
    view = finder.findRequiredView(source, R.id.text_title_three, "field 'text_title_three'");
    target.text_title_three = finder.castView(view, R.id.text_title_three, "field 'text_title_three'");
    view = finder.findRequiredView(source, R.id.text_desc_three, "field 'text_desc_three'");
    target.text_desc_three = finder.castView(view, R.id.text_desc_three, "field 'text_desc_three'");
    view = finder.findRequiredView(source, R.id.image_four, "field 'image_four'");
    target.image_four = finder.castView(view, R.id.image_four, "field 'image_four'");
    view = finder.findRequiredView(source, R.id.text_title_four, "field 'text_title_four'");
    target.text_title_four = finder.castView(view, R.id.text_title_four, "field 'text_title_four'");
    view = finder.findRequiredView(source, R.id.text_desc_four, "field 'text_desc_four'");
    target.text_desc_four = finder.castView(view, R.id.text_desc_four, "field 'text_desc_four'");
    view = finder.findRequiredView(source, R.id.relative_one, "field 'relative_one'");
    target.relative_one = finder.castView(view, R.id.relative_one, "field 'relative_one'");
    view = finder.findRequiredView(source, R.id.relative_two, "field 'relative_two'");
    target.relative_two = finder.castView(view, R.id.relative_two, "field 'relative_two'");
    view = finder.findRequiredView(source, R.id.relative_three, "field 'relative_three'");
    target.relative_three = finder.castView(view, R.id.relative_three, "field 'relative_three'");
    view = finder.findRequiredView(source, R.id.relative_four, "field 'relative_four'");
    target.relative_four = finder.castView(view, R.id.relative_four, "field 'relative_four'");
    // scoll_bg receives the ObservableScrollView type declared on the field, so castView depends
    // on the layout using that same widget for this id.
    view = finder.findRequiredView(source, R.id.scoll_bg, "field 'scoll_bg'");
    target.scoll_bg = finder.castView(view, R.id.scoll_bg, "field 'scoll_bg'");
    view = finder.findRequiredView(source, R.id.linear_right, "field 'linear_right'");
    target.linear_right = finder.castView(view, R.id.linear_right, "field 'linear_right'");
    view = finder.findRequiredView(source, R.id.linear_one, "field 'linear_one'");
    target.linear_one = finder.castView(view, R.id.linear_one, "field 'linear_one'");
    view = finder.findRequiredView(source, R.id.linear_two, "field 'linear_two'");
    target.linear_two = finder.castView(view, R.id.linear_two, "field 'linear_two'");
    view = finder.findRequiredView(source, R.id.linear_three, "field 'linear_three'");
    target.linear_three = finder.castView(view, R.id.linear_three, "field 'linear_three'");
    view = finder.findRequiredView(source, R.id.linear_four, "field 'linear_four'");
    target.linear_four = finder.castView(view, R.id.linear_four, "field 'linear_four'");
  }

  /**
   * Releases the references that bind stored, so the views are not held through these fields once
   * the activity is done. After this call, any use of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind, which makes it easy to check that every bound field is also cleared.
    target.list_public = null;
    target.mRefresh = null;
    target.linear_left = null;
    target.image_header_left = null;
    target.image_header_right = null;
    target.text_left_title = null;
    target.text_left_desc = null;
    target.text_right_title = null;
    target.text_right_desc = null;
    target.imget_first = null;
    target.text_title_first = null;
    target.text_desc_first = null;
    target.image_two = null;
    target.text_title_two = null;
    target.text_desc_two = null;
    target.image_three = null;
    target.text_title_three = null;
    target.text_desc_three = null;
    target.image_four = null;
    target.text_title_four = null;
    target.text_desc_four = null;
    target.relative_one = null;
    target.relative_two = null;
    target.relative_three = null;
    target.relative_four = null;
    target.scoll_bg = null;
    target.linear_right = null;
    target.linear_one = null;
    target.linear_two = null;
    target.linear_three = null;
    target.linear_four = null;
  }
}
