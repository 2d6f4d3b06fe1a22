/*
 * Binds the six views of the online submission screen. bind looks each one up in the source by
 * resource id and casts it into the matching field of the DesignerSubmitActivity target, and
 * unbind clears the same six fields so the target stops holding the views.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class DesignerSubmitActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.designhall.DesignerSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes binding fail with the quoted field description.
   * Each cast uses the declared type of the matching target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    target.activity_login_tv_login = finder.castView(view, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_reson, "field 'edit_reson'");
    target.edit_reson = finder.castView(view, R.id.edit_reson, "field 'edit_reson'");
    view = finder.findRequiredView(source, R.id.linear_back_reason, "field 'linear_back_reason'");
    target.linear_back_reason = finder.castView(view, R.id.linear_back_reason, "field 'linear_back_reason'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'text_reason'");
    target.text_reason = finder.castView(view, R.id.text_reason, "field 'text_reason'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target's view fields must not be used again
   * until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.linear_add_pic = null;
    target.activity_login_tv_login = null;
    target.edit_name = null;
    target.edit_reson = null;
    target.linear_back_reason = null;
    target.text_reason = null;
  }
}
