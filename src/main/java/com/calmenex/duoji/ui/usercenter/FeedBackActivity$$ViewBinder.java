/*
 * Binds three views of FeedBackActivity by id. bind looks each one up in source as a required view
 * and casts it to the target field's declared type. unbind nulls the same three fields so the
 * activity drops its view references.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the Finder reports if this id is missing or the cast to
    // FlowLayout fails.
    view = (View) finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = (FlowLayout) finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
    view = (View) finder.findRequiredView(source, R.id.text_ok, "field 'text_ok'");
    target.text_ok = (TextView) finder.castView(view, R.id.text_ok, "field 'text_ok'");
    view = (View) finder.findRequiredView(source, R.id.edit_reson, "field 'edit_reson'");
    target.edit_reson = (EditText) finder.castView(view, R.id.edit_reson, "field 'edit_reson'");
  }

  @Override public void unbind(T target) {
    target.linear_add_pic = null;
    target.text_ok = null;
    target.edit_reson = null;
  }
}
