/*
 * Looks up the three required views text_fucation, text_app and text_order in the source and casts
 * each into the matching ContactCustomerActivity field; a missing view stops binding at
 * findRequiredView.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class ContactCustomerActivity$$ViewBinder<T extends ContactCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_fucation, "field 'text_fucation'");
    target.text_fucation = finder.castView(view, R.id.text_fucation, "field 'text_fucation'");
    view = finder.findRequiredView(source, R.id.text_app, "field 'text_app'");
    target.text_app = finder.castView(view, R.id.text_app, "field 'text_app'");
    view = finder.findRequiredView(source, R.id.text_order, "field 'text_order'");
    target.text_order = finder.castView(view, R.id.text_order, "field 'text_order'");
  }

  /**
   * Nulls the same three fields so the activity no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.text_fucation = null;
    target.text_app = null;
    target.text_order = null;
  }
}
