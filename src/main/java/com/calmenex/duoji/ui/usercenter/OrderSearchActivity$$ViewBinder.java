/*
 * Looks up the three views that OrderSearchActivity marks with @Bind and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and castView converts each view to
   * its field's type; each string only names the field in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_topbar_back, "field 'iv_topbar_back'");
    target.iv_topbar_back = finder.castView(view, R.id.iv_topbar_back, "field 'iv_topbar_back'");
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
  }

  /**
   * Nulls the same three fields so the activity keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_topbar_back = null;
    target.serch_cont_ed = null;
    target.text_serach = null;
  }
}
