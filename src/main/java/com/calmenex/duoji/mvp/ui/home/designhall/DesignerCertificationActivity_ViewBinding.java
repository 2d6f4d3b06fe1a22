/*
 * Holds the view bindings for DesignerCertificationActivity: the constructor finds each bound view
 * by id under a source view and assigns it to the matching field of the activity, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * source. The target reference is cleared on unbind, so unbinding twice throws instead of running
 * again.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;

public class DesignerCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to detect a repeated call.
   */
  private DesignerCertificationActivity target;

  @UiThread
  public DesignerCertificationActivity_ViewBinding(DesignerCertificationActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignerCertificationActivity_ViewBinding(DesignerCertificationActivity target,
      View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, and the quoted field name
    // goes into the error message.
    target.mobile_flow_layout = Utils.findRequiredViewAsType(source, R.id.mobile_flow_layout, "field 'mobile_flow_layout'", FlowTagLayout.class);
    target.image_zheng_photo = Utils.findRequiredViewAsType(source, R.id.image_zheng_photo, "field 'image_zheng_photo'", ImageView.class);
    target.zheng_delte_image = Utils.findRequiredViewAsType(source, R.id.zheng_delte_image, "field 'zheng_delte_image'", ImageView.class);
    target.image_fan_photo = Utils.findRequiredViewAsType(source, R.id.image_fan_photo, "field 'image_fan_photo'", ImageView.class);
    target.fan_delte_image = Utils.findRequiredViewAsType(source, R.id.fan_delte_image, "field 'fan_delte_image'", ImageView.class);
    target.activity_login_tv_login = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.fragment_order_detail_apply_reason = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_reason, "field 'fragment_order_detail_apply_reason'", EditText.class);
    target.edit_weixin = Utils.findRequiredViewAsType(source, R.id.edit_weixin, "field 'edit_weixin'", EditText.class);
    target.edit_qq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'edit_qq'", EditText.class);
    target.activity_register_agreement = Utils.findRequiredViewAsType(source, R.id.activity_register_agreement, "field 'activity_register_agreement'", CheckBox.class);
    target.linear_back_reason = Utils.findRequiredViewAsType(source, R.id.linear_back_reason, "field 'linear_back_reason'", LinearLayout.class);
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", TextView.class);
    target.text_xieyi = Utils.findRequiredViewAsType(source, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignerCertificationActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views after unbinding.
    target.mobile_flow_layout = null;
    target.image_zheng_photo = null;
    target.zheng_delte_image = null;
    target.image_fan_photo = null;
    target.fan_delte_image = null;
    target.activity_login_tv_login = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.fragment_order_detail_apply_reason = null;
    target.edit_weixin = null;
    target.edit_qq = null;
    target.activity_register_agreement = null;
    target.linear_back_reason = null;
    target.text_reason = null;
    target.text_xieyi = null;
  }
}
