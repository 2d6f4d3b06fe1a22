/*
 * Binds views for AccountBindActivity through ButterKnife: bind looks up each of seven views by
 * resource id in source and assigns it, cast to the field's type, to the matching field of target;
 * unbind sets the same seven fields back to null.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted field name appears
    // in the error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgYanzheng, "field 'imgYanzheng'");
    target.imgYanzheng = finder.castView(view, R.id.imgYanzheng, "field 'imgYanzheng'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'text_desc'");
    target.text_desc = finder.castView(view, R.id.text_desc, "field 'text_desc'");
    view = finder.findRequiredView(source, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'");
    target.activity_loagin_user_phone = finder.castView(view, R.id.activity_loagin_user_phone, "field 'activity_loagin_user_phone'");
    view = finder.findRequiredView(source, R.id.activity_loagin_user_pass, "field 'activity_loagin_user_pass'");
    target.activity_loagin_user_pass = finder.castView(view, R.id.activity_loagin_user_pass, "field 'activity_loagin_user_pass'");
    view = finder.findRequiredView(source, R.id.activity_loagin_user_code, "field 'activity_loagin_user_code'");
    target.activity_loagin_user_code = finder.castView(view, R.id.activity_loagin_user_code, "field 'activity_loagin_user_code'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    target.activity_login_tv_login = finder.castView(view, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_forgot, "field 'activity_login_tv_forgot'");
    target.activity_login_tv_forgot = finder.castView(view, R.id.activity_login_tv_forgot, "field 'activity_login_tv_forgot'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views; after this call, any use
    // of these fields would dereference null.
    target.imgYanzheng = null;
    target.text_desc = null;
    target.activity_loagin_user_phone = null;
    target.activity_loagin_user_pass = null;
    target.activity_loagin_user_code = null;
    target.activity_login_tv_login = null;
    target.activity_login_tv_forgot = null;
  }
}
