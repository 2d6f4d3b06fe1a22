/*
 * Copies views from the activity's layout into its annotated fields, and later clears them. bind
 * walks a fixed list of view ids in source. For each id it asks the Finder for the required view,
 * casts it to the field's declared type and assigns it on target; unbind sets the same fields back
 * to null. The id list and the field list match one for one, so adding or removing a bound field
 * means editing both methods along with the matching @Bind declaration in MyVipActivity. The
 * fields are written directly, so they must stay non-private and this class must stay in the same
 * package.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

/**
 * The bound on T lets this binder serve MyVipActivity and any subclass, since every write goes to
 * a field declared on MyVipActivity.
 */
public class MyVipActivity$$ViewBinder<T extends MyVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails when the id is absent from source, with
   * castView, which fails when the view is not of the field's type. The layout must therefore
   * already be set, as MyVipActivity.onCreate does before ButterKnife.bind. A failure stops
   * binding at that field, and every later field stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view to the castView call
    // that follows.
    View view;
    // The quoted string only names the field in the error text and plays no part in the lookup, so
    // renaming a field means updating its string too.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_home_rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.fragment_home_rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.relative_header, "field 'relative_header'");
    target.relative_header = finder.castView(view, R.id.relative_header, "field 'relative_header'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.shequ_title, "field 'shequ_title'");
    target.shequ_title = finder.castView(view, R.id.shequ_title, "field 'shequ_title'");
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scroll_content'");
    target.scroll_content = finder.castView(view, R.id.scroll_content, "field 'scroll_content'");
    // These header views are filled in by MyVipActivity.initData and getMyVipOnSueecss.
    view = finder.findRequiredView(source, R.id.circle_user_header, "field 'circle_user_header'");
    target.circle_user_header = finder.castView(view, R.id.circle_user_header, "field 'circle_user_header'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.text_chengzhang, "field 'text_chengzhang'");
    target.text_chengzhang = finder.castView(view, R.id.text_chengzhang, "field 'text_chengzhang'");
    view = finder.findRequiredView(source, R.id.text_duodou, "field 'text_duodou'");
    target.text_duodou = finder.castView(view, R.id.text_duodou, "field 'text_duodou'");
    view = finder.findRequiredView(source, R.id.text_vip_desc, "field 'text_vip_desc'");
    target.text_vip_desc = finder.castView(view, R.id.text_vip_desc, "field 'text_vip_desc'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    // This layout gets a click listener in MyVipActivity.initView, and onClick opens a web page
    // for it.
    view = finder.findRequiredView(source, R.id.fragment_info_ll_order_all, "field 'fragment_info_ll_order_all'");
    target.fragment_info_ll_order_all = finder.castView(view, R.id.fragment_info_ll_order_all, "field 'fragment_info_ll_order_all'");
    // The five background images, five badge images and four progress bars bound from here on are
    // drawn by MyVipActivity.setVip; image_huangguan has no matching bar in this list.
    view = finder.findRequiredView(source, R.id.image_tongpai_bg, "field 'image_tongpai_bg'");
    target.image_tongpai_bg = finder.castView(view, R.id.image_tongpai_bg, "field 'image_tongpai_bg'");
    view = finder.findRequiredView(source, R.id.image_yinpai_bg, "field 'image_yinpai_bg'");
    target.image_yinpai_bg = finder.castView(view, R.id.image_yinpai_bg, "field 'image_yinpai_bg'");
    view = finder.findRequiredView(source, R.id.image_jinpai_bg, "field 'image_jinpai_bg'");
    target.image_jinpai_bg = finder.castView(view, R.id.image_jinpai_bg, "field 'image_jinpai_bg'");
    view = finder.findRequiredView(source, R.id.image_zhuangshi_bg, "field 'image_zhuangshi_bg'");
    target.image_zhuangshi_bg = finder.castView(view, R.id.image_zhuangshi_bg, "field 'image_zhuangshi_bg'");
    view = finder.findRequiredView(source, R.id.image_huangguan_bg, "field 'image_huangguan_bg'");
    target.image_huangguan_bg = finder.castView(view, R.id.image_huangguan_bg, "field 'image_huangguan_bg'");
    view = finder.findRequiredView(source, R.id.image_tongpai, "field 'image_tongpai'");
    target.image_tongpai = finder.castView(view, R.id.image_tongpai, "field 'image_tongpai'");
    view = finder.findRequiredView(source, R.id.image_yinpai, "field 'image_yinpai'");
    target.image_yinpai = finder.castView(view, R.id.image_yinpai, "field 'image_yinpai'");
    view = finder.findRequiredView(source, R.id.image_jinpai, "field 'image_jinpai'");
    target.image_jinpai = finder.castView(view, R.id.image_jinpai, "field 'image_jinpai'");
    view = finder.findRequiredView(source, R.id.image_zhuangshi, "field 'image_zhuangshi'");
    target.image_zhuangshi = finder.castView(view, R.id.image_zhuangshi, "field 'image_zhuangshi'");
    view = finder.findRequiredView(source, R.id.image_huangguan, "field 'image_huangguan'");
    target.image_huangguan = finder.castView(view, R.id.image_huangguan, "field 'image_huangguan'");
    view = finder.findRequiredView(source, R.id.bar_tongpai, "field 'bar_tongpai'");
    target.bar_tongpai = finder.castView(view, R.id.bar_tongpai, "field 'bar_tongpai'");
    view = finder.findRequiredView(source, R.id.bar_yinpai, "field 'bar_yinpai'");
    target.bar_yinpai = finder.castView(view, R.id.bar_yinpai, "field 'bar_yinpai'");
    view = finder.findRequiredView(source, R.id.bar_jinpai, "field 'bar_jinpai'");
    target.bar_jinpai = finder.castView(view, R.id.bar_jinpai, "field 'bar_jinpai'");
    view = finder.findRequiredView(source, R.id.bar_zhuangshi, "field 'bar_zhuangshi'");
    target.bar_zhuangshi = finder.castView(view, R.id.bar_zhuangshi, "field 'bar_zhuangshi'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds those
   * view references; listeners attached to the views are not removed here.
   */
  @Override
  public void unbind(T target) {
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
