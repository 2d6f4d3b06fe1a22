/*
 * Wires the views of the MyVipActivity layout into that activity's fields and later clears them.
 * The two-argument constructor looks up each view by resource id inside a root view and casts it
 * to the field's class. unbind() sets each of those fields back to null and drops the reference to
 * the activity. The binding must be created after the activity's content is in its window, because
 * a lookup that finds no view throws. unbind() may run only once per binding.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is non-null from construction until unbind(), which
   * treats null here as a sign that it was already called.
   */
  private MyVipActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found. Calling getWindow() here means the activity must already have a
   * window.
   */
  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field from views found under source. findRequiredViewAsType throws if an id has no
   * view or the view is of another class, and the quoted description names the field in that
   * error. A layout change that drops or retypes one of these ids therefore fails here, not later.
   */
  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    this.target = target;

    // None of these lookups depends on another, so the order of the lines has no effect.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.relative_header = Utils.findRequiredViewAsType(source, R.id.relative_header, "field 'relative_header'", RelativeLayout.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.shequ_title = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequ_title'", TextView.class);
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", ObservableScrollView.class);
    target.circle_user_header = Utils.findRequiredViewAsType(source, R.id.circle_user_header, "field 'circle_user_header'", CircleImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_chengzhang = Utils.findRequiredViewAsType(source, R.id.text_chengzhang, "field 'text_chengzhang'", TextView.class);
    target.text_duodou = Utils.findRequiredViewAsType(source, R.id.text_duodou, "field 'text_duodou'", TextView.class);
    target.text_vip_desc = Utils.findRequiredViewAsType(source, R.id.text_vip_desc, "field 'text_vip_desc'", TextView.class);
    target.image_vip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'image_vip'", ImageView.class);
    target.fragment_info_ll_order_all = Utils.findRequiredViewAsType(source, R.id.fragment_info_ll_order_all, "field 'fragment_info_ll_order_all'", RelativeLayout.class);
    // The _bg images, the plain images and the bar_ progress bars form parallel groups named
    // tongpai, yinpai, jinpai, zhuangshi and huangguan, and only huangguan has no progress bar.
    target.image_tongpai_bg = Utils.findRequiredViewAsType(source, R.id.image_tongpai_bg, "field 'image_tongpai_bg'", ImageView.class);
    target.image_yinpai_bg = Utils.findRequiredViewAsType(source, R.id.image_yinpai_bg, "field 'image_yinpai_bg'", ImageView.class);
    target.image_jinpai_bg = Utils.findRequiredViewAsType(source, R.id.image_jinpai_bg, "field 'image_jinpai_bg'", ImageView.class);
    target.image_zhuangshi_bg = Utils.findRequiredViewAsType(source, R.id.image_zhuangshi_bg, "field 'image_zhuangshi_bg'", ImageView.class);
    target.image_huangguan_bg = Utils.findRequiredViewAsType(source, R.id.image_huangguan_bg, "field 'image_huangguan_bg'", ImageView.class);
    target.image_tongpai = Utils.findRequiredViewAsType(source, R.id.image_tongpai, "field 'image_tongpai'", ImageView.class);
    target.image_yinpai = Utils.findRequiredViewAsType(source, R.id.image_yinpai, "field 'image_yinpai'", ImageView.class);
    target.image_jinpai = Utils.findRequiredViewAsType(source, R.id.image_jinpai, "field 'image_jinpai'", ImageView.class);
    target.image_zhuangshi = Utils.findRequiredViewAsType(source, R.id.image_zhuangshi, "field 'image_zhuangshi'", ImageView.class);
    target.image_huangguan = Utils.findRequiredViewAsType(source, R.id.image_huangguan, "field 'image_huangguan'", ImageView.class);
    target.bar_tongpai = Utils.findRequiredViewAsType(source, R.id.bar_tongpai, "field 'bar_tongpai'", ProgressBar.class);
    target.bar_yinpai = Utils.findRequiredViewAsType(source, R.id.bar_yinpai, "field 'bar_yinpai'", ProgressBar.class);
    target.bar_jinpai = Utils.findRequiredViewAsType(source, R.id.bar_jinpai, "field 'bar_jinpai'", ProgressBar.class);
    target.bar_zhuangshi = Utils.findRequiredViewAsType(source, R.id.bar_zhuangshi, "field 'bar_zhuangshi'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are cleared. A
    // second call therefore sees null and throws IllegalStateException instead of clearing twice.
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field goes back to null, so the activity no longer holds these view objects, and
    // reading them afterwards gives null.
    target.mRefresh = null;
    target.rvRecommend = null;
    target.relative_header = null;
    target.image_back = null;
    target.shequ_title = null;
    target.scroll_content = null;
    target.circle_user_header = null;
    target.text_name = null;
    target.text_chengzhang = null;
    target.text_duodou = null;
    target.text_vip_desc = null;
    target.image_vip = null;
    target.fragment_info_ll_order_all = null;
    target.image_tongpai_bg = null;
    target.image_yinpai_bg = null;
    target.image_jinpai_bg = null;
    target.image_zhuangshi_bg = null;
    target.image_huangguan_bg = null;
    target.image_tongpai = null;
    target.image_yinpai = null;
    target.image_jinpai = null;
    target.image_zhuangshi = null;
    target.image_huangguan = null;
    target.bar_tongpai = null;
    target.bar_yinpai = null;
    target.bar_jinpai = null;
    target.bar_zhuangshi = null;
  }
}
