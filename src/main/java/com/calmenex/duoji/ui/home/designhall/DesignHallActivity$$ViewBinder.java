/*
 * Wires each annotated view field of the design hall screen to its view in the inflated layout,
 * and clears those fields again on unbind. For each field, bind looks up the id through the
 * Finder, which throws if a required view is absent, then casts the view to the field's declared
 * type. Unbind sets the same eleven fields back to null so the screen stops holding its views.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type bound to DesignHallActivity lets the binder write that class's package-visible fields
 * directly.
 */
public class DesignHallActivity$$ViewBinder<T extends DesignHallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each result is cast and stored before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.recycl_desginer, "field 'recycl_desginer'");
    target.recycl_desginer = finder.castView(view, R.id.recycl_desginer, "field 'recycl_desginer'");
    view = finder.findRequiredView(source, R.id.linear_tougao, "field 'linear_tougao'");
    target.linear_tougao = finder.castView(view, R.id.linear_tougao, "field 'linear_tougao'");
    view = finder.findRequiredView(source, R.id.text_desginer, "field 'text_desginer'");
    target.text_desginer = finder.castView(view, R.id.text_desginer, "field 'text_desginer'");
    view = finder.findRequiredView(source, R.id.linear_renzheng, "field 'linear_renzheng'");
    target.linear_renzheng = finder.castView(view, R.id.linear_renzheng, "field 'linear_renzheng'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'fragment_discover_rv_essay'");
    target.fragment_discover_rv_essay = finder.castView(view, R.id.fragment_discover_rv_essay, "field 'fragment_discover_rv_essay'");
    view = finder.findRequiredView(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    target.info_topbar_civ_userhead = finder.castView(view, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    view = finder.findRequiredView(source, R.id.linear_benren, "field 'linear_benren'");
    target.linear_benren = finder.castView(view, R.id.linear_benren, "field 'linear_benren'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.text_tese_desginer, "field 'text_tese_desginer'");
    target.text_tese_desginer = finder.castView(view, R.id.text_tese_desginer, "field 'text_tese_desginer'");
    view = finder.findRequiredView(source, R.id.text_pinpai_desginer, "field 'text_pinpai_desginer'");
    target.text_pinpai_desginer = finder.castView(view, R.id.text_pinpai_desginer, "field 'text_pinpai_desginer'");
    // The pull-to-refresh container has the id refresh_public_view but is stored in mRefresh, so
    // the description string names the field rather than the id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycl_desginer = null;
    target.linear_tougao = null;
    target.text_desginer = null;
    target.linear_renzheng = null;
    target.fragment_discover_rv_essay = null;
    target.info_topbar_civ_userhead = null;
    target.linear_benren = null;
    target.text_name = null;
    target.text_tese_desginer = null;
    target.text_pinpai_desginer = null;
    target.mRefresh = null;
  }
}
