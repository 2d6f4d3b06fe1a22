/*
 * ButterKnife view binder for OrderDetailCommentFragment: bind looks up the required view
 * R.id.linear_add_pic in source, casts it to FlowLayout and stores it in the fragment's field, and
 * unbind sets that field back to null.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class OrderDetailCommentFragment$$ViewBinder<T extends com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = (FlowLayout) finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
  }

  @Override public void unbind(T target) {
    target.linear_add_pic = null;
  }
}
