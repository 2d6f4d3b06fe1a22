/*
 * Connects UserCommentActivity's @Bind fields to views: bind looks up each id in the source and
 * stores the view in the matching field, and unbind clears those fields again.
 * ButterKnife.bind(this) in the activity reaches this binder, so the five filter rows, their title
 * and count texts and the pull-to-refresh layout are set before initView uses them. Any field
 * added to or removed from the activity needs a matching change here in both methods.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class UserCommentActivity$$ViewBinder<T extends com.calmenex.duoji.ui.activity.UserCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field in that error so a broken layout is easy to trace.
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    // castView assigns the view to the field's declared type and reports the same field
    // description if the view is of another class.
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.linear_good, "field 'linear_good'");
    target.linear_good = finder.castView(view, R.id.linear_good, "field 'linear_good'");
    view = finder.findRequiredView(source, R.id.linear_average, "field 'linear_average'");
    target.linear_average = finder.castView(view, R.id.linear_average, "field 'linear_average'");
    view = finder.findRequiredView(source, R.id.linear_bad, "field 'linear_bad'");
    target.linear_bad = finder.castView(view, R.id.linear_bad, "field 'linear_bad'");
    view = finder.findRequiredView(source, R.id.linear_add, "field 'linear_add'");
    target.linear_add = finder.castView(view, R.id.linear_add, "field 'linear_add'");
    view = finder.findRequiredView(source, R.id.text_all_title, "field 'text_all_title'");
    target.text_all_title = finder.castView(view, R.id.text_all_title, "field 'text_all_title'");
    view = finder.findRequiredView(source, R.id.text_good_title, "field 'text_good_title'");
    target.text_good_title = finder.castView(view, R.id.text_good_title, "field 'text_good_title'");
    view = finder.findRequiredView(source, R.id.text_average_title, "field 'text_average_title'");
    target.text_average_title = finder.castView(view, R.id.text_average_title, "field 'text_average_title'");
    view = finder.findRequiredView(source, R.id.text_bad_title, "field 'text_bad_title'");
    target.text_bad_title = finder.castView(view, R.id.text_bad_title, "field 'text_bad_title'");
    view = finder.findRequiredView(source, R.id.text_add_title, "field 'text_add_title'");
    target.text_add_title = finder.castView(view, R.id.text_add_title, "field 'text_add_title'");
    view = finder.findRequiredView(source, R.id.text_all_num, "field 'text_all_num'");
    target.text_all_num = finder.castView(view, R.id.text_all_num, "field 'text_all_num'");
    view = finder.findRequiredView(source, R.id.text_good_num, "field 'text_good_num'");
    target.text_good_num = finder.castView(view, R.id.text_good_num, "field 'text_good_num'");
    view = finder.findRequiredView(source, R.id.text_average_num, "field 'text_average_num'");
    target.text_average_num = finder.castView(view, R.id.text_average_num, "field 'text_average_num'");
    view = finder.findRequiredView(source, R.id.text_bad_num, "field 'text_bad_num'");
    target.text_bad_num = finder.castView(view, R.id.text_bad_num, "field 'text_bad_num'");
    view = finder.findRequiredView(source, R.id.text_add_num, "field 'text_add_num'");
    target.text_add_num = finder.castView(view, R.id.text_add_num, "field 'text_add_num'");
    // Here the id and the field name differ; the description uses the field name mRefresh, not the
    // id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the target stops holding the views after
    // unbinding.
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
