/*
 * Binds the certification screen's views into the activity's fields and releases them again. bind
 * looks up each view by resource id in the source through the finder, casts it to the type of the
 * matching field and stores it on the target. unbind nulls those same fields so the target no
 * longer holds the views. Each lookup also passes a description of its field, so any error the
 * finder reports names that field.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class DesignerCertificationActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.designhall.DesignerCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is a scratch holder reused by each pair: the view is found and then cast to the
    // declared type of the field, with the same id and description so an error names the field.
    view = finder.findRequiredView(source, R.id.mobile_flow_layout, "field 'mobile_flow_layout'");
    target.mobile_flow_layout = finder.castView(view, R.id.mobile_flow_layout, "field 'mobile_flow_layout'");
    view = finder.findRequiredView(source, R.id.image_zheng_photo, "field 'image_zheng_photo'");
    target.image_zheng_photo = finder.castView(view, R.id.image_zheng_photo, "field 'image_zheng_photo'");
    view = finder.findRequiredView(source, R.id.zheng_delte_image, "field 'zheng_delte_image'");
    target.zheng_delte_image = finder.castView(view, R.id.zheng_delte_image, "field 'zheng_delte_image'");
    view = finder.findRequiredView(source, R.id.image_fan_photo, "field 'image_fan_photo'");
    target.image_fan_photo = finder.castView(view, R.id.image_fan_photo, "field 'image_fan_photo'");
    view = finder.findRequiredView(source, R.id.fan_delte_image, "field 'fan_delte_image'");
    target.fan_delte_image = finder.castView(view, R.id.fan_delte_image, "field 'fan_delte_image'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    target.activity_login_tv_login = finder.castView(view, R.id.activity_login_tv_login, "field 'activity_login_tv_login'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_apply_reason, "field 'fragment_order_detail_apply_reason'");
    target.fragment_order_detail_apply_reason = finder.castView(view, R.id.fragment_order_detail_apply_reason, "field 'fragment_order_detail_apply_reason'");
    view = finder.findRequiredView(source, R.id.edit_weixin, "field 'edit_weixin'");
    target.edit_weixin = finder.castView(view, R.id.edit_weixin, "field 'edit_weixin'");
    view = finder.findRequiredView(source, R.id.edit_qq, "field 'edit_qq'");
    target.edit_qq = finder.castView(view, R.id.edit_qq, "field 'edit_qq'");
    view = finder.findRequiredView(source, R.id.activity_register_agreement, "field 'activity_register_agreement'");
    target.activity_register_agreement = finder.castView(view, R.id.activity_register_agreement, "field 'activity_register_agreement'");
    view = finder.findRequiredView(source, R.id.linear_back_reason, "field 'linear_back_reason'");
    target.linear_back_reason = finder.castView(view, R.id.linear_back_reason, "field 'linear_back_reason'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'text_reason'");
    target.text_reason = finder.castView(view, R.id.text_reason, "field 'text_reason'");
    view = finder.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi'");
    target.text_xieyi = finder.castView(view, R.id.text_xieyi, "field 'text_xieyi'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, one for one. A field added to bind must also be
    // nulled here, or the target keeps that view after unbinding.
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
