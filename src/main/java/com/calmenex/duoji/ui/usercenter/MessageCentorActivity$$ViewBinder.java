/*
 * Generated ButterKnife binder that looks up the list view by its id and stores it in the
 * activity's field when binding, then clears that field when unbinding.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class MessageCentorActivity$$ViewBinder<T extends com.calmenex.duoji.ui.usercenter.MessageCentorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_all, "field 'list_all'");
    target.list_all = (ListView) finder.castView(view, R.id.list_all, "field 'list_all'");
  }

  /**
   * Setting the field to null drops the activity's reference to the bound view.
   */
  @Override public void unbind(T target) {
    target.list_all = null;
  }
}
