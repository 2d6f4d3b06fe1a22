/*
 * Connects the detail screen's layout views to the activity's ButterKnife fields by resource id,
 * and clears them again on unbind. The target reference kept here lets unbind detect a repeated
 * call.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.EmptyRecyclerView;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DesignerDetailActivity_ViewBinding implements Unbinder {
  private DesignerDetailActivity target;

  @UiThread
  public DesignerDetailActivity_ViewBinding(DesignerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignerDetailActivity_ViewBinding(DesignerDetailActivity target, View source) {
    this.target = target;

    target.info_topbar_civ_userhead = Utils.findRequiredViewAsType(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'", CircleImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
    target.recycl_nopass_desginer = Utils.findRequiredViewAsType(source, R.id.recycl_nopass_desginer, "field 'recycl_nopass_desginer'", RecyclerView.class);
    target.recycl_zhanshi = Utils.findRequiredViewAsType(source, R.id.recycl_zhanshi, "field 'recycl_zhanshi'", EmptyRecyclerView.class);
    target.linear_nopass = Utils.findRequiredViewAsType(source, R.id.linear_nopass, "field 'linear_nopass'", LinearLayout.class);
    target.item_product_cart_cb_choose = Utils.findRequiredViewAsType(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'", CheckBox.class);
    target.linear_dianzan = Utils.findRequiredViewAsType(source, R.id.linear_dianzan, "field 'linear_dianzan'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.image_banner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'image_banner'", ImageView.class);
    // The empty view is bound as a plain View, so its lookup has no type to check.
    target.mEmptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of repeating the work. The fields
    // are then set to null so the activity no longer holds the views, and subclasses that override
    // this method must call it.
    DesignerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_topbar_civ_userhead = null;
    target.text_name = null;
    target.text_zan_num = null;
    target.recycl_nopass_desginer = null;
    target.recycl_zhanshi = null;
    target.linear_nopass = null;
    target.item_product_cart_cb_choose = null;
    target.linear_dianzan = null;
    target.mRefresh = null;
    target.image_banner = null;
    target.mEmptyView = null;
  }
}
