/*
 * Connects ThirdLoginActivity's five annotated fields to views in its layout. bind looks up each
 * view by id as a required view and casts it into the matching field. unbind sets all five back to
 * null so the activity keeps no references to those views. Adding or renaming a bound field in the
 * activity means changing both methods here, with the same id and field name.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThirdLoginActivity$$ViewBinder<T extends ThirdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.text_guanlian, "field 'text_guanlian'");
    target.text_guanlian = finder.castView(view, R.id.text_guanlian, "field 'text_guanlian'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'text_desc'");
    target.text_desc = finder.castView(view, R.id.text_desc, "field 'text_desc'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    target.info_topbar_civ_userhead = finder.castView(view, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_register, "field 'activity_login_tv_register'");
    target.activity_login_tv_register = finder.castView(view, R.id.activity_login_tv_register, "field 'activity_login_tv_register'");
  }

  @Override public void unbind(T target) {
    target.text_guanlian = null;
    target.text_desc = null;
    target.text_name = null;
    target.info_topbar_civ_userhead = null;
    target.activity_login_tv_register = null;
  }
}
