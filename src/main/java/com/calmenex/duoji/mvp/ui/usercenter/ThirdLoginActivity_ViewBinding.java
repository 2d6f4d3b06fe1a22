/*
 * Looks up the five views used by ThirdLoginActivity and stores them in its fields, and clears
 * them again on unbind. ButterKnife.bind(this) finds this class by its name.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // With no view given, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or has the wrong widget
    // type. The quoted field name is used in its error message.
    target.text_guanlian = Utils.findRequiredViewAsType(source, R.id.text_guanlian, "field 'text_guanlian'", TextView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.info_topbar_civ_userhead = Utils.findRequiredViewAsType(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'", CircleImageView.class);
    target.activity_login_tv_register = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_register, "field 'activity_login_tv_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity stops holding on to them.
    target.text_guanlian = null;
    target.text_desc = null;
    target.text_name = null;
    target.info_topbar_civ_userhead = null;
    target.activity_login_tv_register = null;
  }
}
