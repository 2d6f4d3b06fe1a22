/*
 * Copies each view the layout holds into the matching field of a product detail activity, and
 * later clears those fields again. bind looks up every id through the finder, which requires the
 * view to exist, then casts it to the type of the field it fills. unbind sets the same fields back
 * to null. Both methods cover the same fourteen fields, so a field added to one must also be added
 * to the other.
 */
package com.calmenex.duoji.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.lzy.widget.VerticalSlide;

/**
 * Generic over the activity and its subclasses, so one binder also fills fields that a subclass
 * inherits.
 */
public class ProductDetailNewActivity$$ViewBinder<T extends ProductDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; when the activity binds itself in
   * onCreate, source is the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is cast into
    // its field.
    View view;
    // findRequiredView fails at bind time when the id is absent, rather than returning null. The
    // quoted text names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.verslide, "field 'verticalSlide'");
    // castView takes its target type from the field being assigned, so a layout view of another
    // class fails here and not at its first use.
    target.verticalSlide = finder.castView(view, R.id.verslide, "field 'verticalSlide'");
    view = finder.findRequiredView(source, R.id.iv_topbar_back, "field 'iv_topbar_back'");
    target.iv_topbar_back = finder.castView(view, R.id.iv_topbar_back, "field 'iv_topbar_back'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_add_cart, "field 'activity_product_detail_add_cart'");
    target.activity_product_detail_add_cart = finder.castView(view, R.id.activity_product_detail_add_cart, "field 'activity_product_detail_add_cart'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_buy, "field 'activity_product_detail_buy'");
    target.activity_product_detail_buy = finder.castView(view, R.id.activity_product_detail_buy, "field 'activity_product_detail_buy'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_footer_cart, "field 'activity_product_detail_footer_cart'");
    target.activity_product_detail_footer_cart = finder.castView(view, R.id.activity_product_detail_footer_cart, "field 'activity_product_detail_footer_cart'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_footer_favorites, "field 'activity_product_detail_footer_favorites'");
    target.activity_product_detail_footer_favorites = finder.castView(view, R.id.activity_product_detail_footer_favorites, "field 'activity_product_detail_footer_favorites'");
    view = finder.findRequiredView(source, R.id.image_checked_shoucang, "field 'image_checked_shoucang'");
    target.image_checked_shoucang = finder.castView(view, R.id.image_checked_shoucang, "field 'image_checked_shoucang'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_footer_share, "field 'activity_product_detail_footer_share'");
    target.activity_product_detail_footer_share = finder.castView(view, R.id.activity_product_detail_footer_share, "field 'activity_product_detail_footer_share'");
    view = finder.findRequiredView(source, R.id.text_cart_num, "field 'text_cart_num'");
    target.text_cart_num = finder.castView(view, R.id.text_cart_num, "field 'text_cart_num'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.linear_kefu, "field 'linear_kefu'");
    target.linear_kefu = finder.castView(view, R.id.linear_kefu, "field 'linear_kefu'");
    view = finder.findRequiredView(source, R.id.text_unnormal, "field 'text_unnormal'");
    target.text_unnormal = finder.castView(view, R.id.text_unnormal, "field 'text_unnormal'");
    view = finder.findRequiredView(source, R.id.linear_normal, "field 'linear_normal'");
    target.linear_normal = finder.castView(view, R.id.linear_normal, "field 'linear_normal'");
  }

  /**
   * Nulls every field that bind set so the views can be released with the layout. After this call
   * the target must not touch those fields.
   */
  @Override public void unbind(T target) {
    target.verticalSlide = null;
    target.iv_topbar_back = null;
    target.bottom = null;
    target.activity_product_detail_add_cart = null;
    target.activity_product_detail_buy = null;
    target.activity_product_detail_footer_cart = null;
    target.activity_product_detail_footer_favorites = null;
    target.image_checked_shoucang = null;
    target.activity_product_detail_footer_share = null;
    target.text_cart_num = null;
    target.image_share = null;
    target.linear_kefu = null;
    target.text_unnormal = null;
    target.linear_normal = null;
  }
}
